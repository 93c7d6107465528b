/*
 * Lets the user search communities by name and returns the tapped one to the calling screen. A
 * submitted query is stored in name, getList posts it inside a Bean body, and a successful reply
 * replaces the rows shown by Adapter. Tapping a row puts the item's baseId and name into a result
 * intent and finishes the activity. The is_search flag is set on submit and cleared in both reply
 * callbacks, so only one request runs at a time and further submits are ignored until it answers.
 */
package com.renvivan.community.resident.ui.change;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.community.resident.R;
import com.renvivan.community.resident.base.BaseActivity;
import com.renvivan.community.resident.base.BaseSubscriber;
import com.renvivan.community.resident.entity.SearchCommunityEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.DecorationUtils;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.TitleBarInfilater;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.search)
    SearchView search;

    private Adapter adapter;
    private List<SearchCommunityEntity.DataBean> list;

    private String name = "";
    /**
     * True while a search request is in flight; cleared in both onNext and onError so a failed
     * request does not block later searches.
     */
    private boolean is_search = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Moves focus onto the list each time the screen resumes, so the search field is not the
        // focused view.
        rv_list.setFocusable(true);
        rv_list.setFocusableInTouchMode(true);
        rv_list.requestFocus();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBarInfilater.form(mContext)
                .setElevation(2)
                .setTitleText("选择小区");

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submits that arrive while a request is pending are dropped, not queued.
                if (!is_search) {
                    if (StringUtils.isEmpty(query)) {
                        sendToast("请输入名称进行搜索!");
                        return false;
                    }
                    name = query;
                    is_search = true;
                    getList();
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.addItemDecoration(new DecorationUtils.Line(0.5f));
        list = new ArrayList<>();
        adapter = new Adapter(R.layout.rv_item_change_right_list, list);
        rv_list.setAdapter(adapter);
    }

    private void getList() {
        BaseSubscriber<SearchCommunityEntity> subscriber = new BaseSubscriber<SearchCommunityEntity>() {
            @Override
            public void onNext(SearchCommunityEntity entity) {
                super.onNext(entity);
                is_search = false;
                // Only code "00" replaces the rows; any other code keeps the current list as it is
                // and shows the server's message instead.
                if (entity.code.equals("00")) {
                    // Clears before adding, so each search shows only its own results rather than
                    // appending to the previous ones.
                    list.clear();
                    list.addAll(entity.data);
                    adapter.notifyDataSetChanged();
                    KeyboardUtils.hideSoftInput(mContext);
                } else {
                    sendToast(entity.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                is_search = false;
                sendToast(errorMsg);
            }
        };
        // The body is built from name when the request is sent, which is the last query that
        // passed the empty check.
        HttpHolder.getInstance().request(HttpHolder.service.searchCommunity(Utils.getBody(new Bean(name))), subscriber);
    }

    /**
     * Request body holding the search term; Utils.getBody turns it into the posted payload.
     */
    class Bean {
        public String name;

        public Bean(String name) {
            this.name = name;
        }
    }

    class Adapter extends BaseQuickAdapter<SearchCommunityEntity.DataBean, BaseViewHolder> {
        public Adapter(int layoutResId, List<SearchCommunityEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchCommunityEntity.DataBean item) {
            helper.setText(R.id.tv_name, item.name);
            // Return the chosen community to the caller
            helper.itemView.setOnClickListener(view -> {
                Intent intent = new Intent();
                // "fkBase" and "name" are the extra keys the caller reads back from the result
                // intent.
                intent.putExtra("fkBase", item.baseId);
                intent.putExtra("name", item.name);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_community;
    }
}
