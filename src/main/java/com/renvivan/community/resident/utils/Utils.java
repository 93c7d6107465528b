/*
 * Static helpers used across the app. They cover Gson-based JSON request bodies and logging,
 * option pickers that fill an ItemView, and starting H5Activity or other activities with
 * transitions. They also handle URL and ID-card string fixes, reading a city asset, Glide options,
 * placeholder layouts and clipboard copy. Helpers that need a context without an Activity take the
 * application context from MyApplication.app.
 */
package com.renvivan.community.resident.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.app.MyApplication;
import com.renvivan.community.resident.dictionary.Dictionary;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.h5.H5Activity;
import com.renvivan.community.resident.widget.ItemView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {
    private static String TAG = "Utils";
    private static Gson gson;

    /**
     * Lazily creates one shared Gson instance. log and getBody build their own Gson instead of
     * using this one.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Shows a two-button message dialog about the community's verification state. Both buttons
     * dismiss the dialog, and only the second one also shows a short toast.
     */
    public static void permissionDialog(Activity context) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("标题")
                .setMessage("当前社区尚未认证或认证中")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                    }
                })
                .create().show();
    }

    public interface OnSelectorOptions {
        void onBack(String string);
    }

    /**
     * Hides the soft keyboard, then shows a one-column picker of datas. The chosen string is
     * written into the item's second text view and passed to the callback, which may be null.
     */
    public static void optionsPicker(final Activity activity, String[] datas,
                                     ItemView view, final OnSelectorOptions onSelectorOptions) {
        KeyboardUtils.hideSoftInput(activity);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                view.textView02.setText(datas[options1]);
                if (onSelectorOptions != null) {
                    onSelectorOptions.onBack(datas[options1]);
                }
            }
        }).setContentTextSize(18).build();
        optionsPickerView.setPicker(Arrays.asList(datas));
        optionsPickerView.show();
    }

    /**
     * Same flow for dictionary entries: the names are shown and written into the view, but the
     * callback receives the chosen entry's id, not its name.
     */
    public static void optionsPicker(final Activity activity, List<Dictionary.Config> datas,
                                     ItemView view, final OnSelectorOptions onSelectorOptions) {
        KeyboardUtils.hideSoftInput(activity);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                view.textView02.setText(datas.get(options1).name);
                if (onSelectorOptions != null) {
                    onSelectorOptions.onBack(datas.get(options1).id);
                }
            }
        }).setContentTextSize(18).build();
        // Names are added in list order, so the picker index options1 maps straight back into
        // datas.
        List<String> list = new ArrayList<>();
        for (Dictionary.Config config : datas) {
            list.add(config.name);
        }
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }


    /**
     * Starts H5Activity with "title" and "url" extras. The four-argument overload also adds a
     * "json" extra and needs an Activity.
     */
    public static void jumpH5(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void jumpH5(Activity context, String title, String url, String json) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    /**
     * Logs the object as JSON at error level with a fixed tag, so a null object is logged as
     * "null".
     */
    public static void log(Object object) {
        Log.e("loggggggggggg", "log: " + new Gson().toJson(object));
    }

    public static Context getContext() {
        return MyApplication.app;
    }


    /**
     * A body holding the empty JSON object {} with the UTF-8 JSON media type.
     */
    public static RequestBody getBody() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        return body;
    }

    public static RequestBody getBody(Object object) {
        return getBody("application/json; charset=utf-8", object);
    }

    /**
     * Serialises the object with a new Gson under the given media type. getBody(Object) supplies
     * the UTF-8 JSON type.
     */
    public static RequestBody getBody(String mediaType, Object object) {
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), new Gson().toJson(object));
        return body;
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "text", using the application
     * context.
     */
    public static void copyText(CharSequence text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    public static void jampActivity(Activity activity, Intent intent) {
        jampActivity(activity, intent, null, null);
    }

    /**
     * On 5.0 and later the activity starts with a scene transition. It uses a shared-element
     * transition when both view and name are given, and a plain one otherwise. Earlier versions
     * start it without options.
     */
    public static void jampActivity(Activity activity, Intent intent, View view, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (view != null && name != null) {
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity,
                        view, name).toBundle());
            } else {
                activity.startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
            }
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Strips one leading slash, so "/a/b" becomes "a/b". null and "" are returned as they are.
     */
    public static String resetUrlPath(String url) {
        if (url != null && url.length() > 0 && url.substring(0, 1).equals("/")) {
            return url.substring(1);
        }
        return url;
    }

    /**
     * Turns a stored image path into a full URL. Empty or null gives "". "/img/a.png" becomes
     * SERVER + "img/a.png". Any value starting with "http" is kept as it is, and anything else is
     * prefixed with SERVER.
     */
    public static String resetImageUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.substring(0, 1).equals("/")) {
            return HttpHolder.SERVER + url.substring(1);
        }
        if (url.startsWith("http")) {
            return url;
        }
        return HttpHolder.SERVER + url;
    }

    /**
     * Values that are empty or 14 characters or fewer give a placeholder text. Longer values keep
     * their first 10 characters followed by eight asterisks, so an 18-character number shows 10
     * characters plus "********".
     */
    public static String hideIDcard(String idCard) {
        if (StringUtils.isEmpty(idCard) || idCard.length() <= 14) {
            return "无身份证信息";
        }
        return idCard.substring(0, 10) + "********";
    }

    /**
     * Reads the city.txt asset line by line and appends "\n" after every line, including the last.
     * Returns null if opening or reading fails.
     */
    public static String getCityJson() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("city.txt");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            StringBuffer buffer = new StringBuffer("");
            String str;
            while ((str = reader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
            json = buffer.toString();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return json;
    }

    /**
     * Glide options that cache all variants on disk, keep the memory cache, show the placeholder
     * drawable on error, and round corners by 2 pixels.
     */
    public static RequestOptions getRO() {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .error(R.drawable.bg_hoder);
        return requestOptions.transform(new RoundedCorners(2));
    }

    /**
     * Inflated with no parent, so the caller must attach the returned view itself; the same
     * applies to the error layout below.
     */
    public static View getNullDateLayout(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.layout_null_date, null);
    }

    public static View getErrorNetLayout(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.layout_error_net, null);
    }
}
