/*
 * Lazily created singleton that holds session state (cookie, login entity, list base, the current
 * fkBase and per-fkBase addresses) in memory and mirrors each item into SPUtils shared
 * preferences, plus constant label arrays. Setters write the value first (objects as Gson JSON),
 * and getters read it back on first use when nothing is cached. Keys chain together: the fkBase is
 * stored under the username plus "fkBase", and an address under an fkBase plus "address". The
 * no-argument address, fkBase and setFkBase methods therefore need a login entity to be loadable
 * first.
 */
package com.renvivan.community.resident.app;

import com.renvivan.community.resident.entity.ListBase;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.entity.NewAddressEntity;
import com.blankj.utilcode.util.SPUtils;
import com.renvivan.community.resident.utils.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

public class AppHolder {
    public static final String[] SEX = {"男", "女"};
    public static final String[] NATION = {"汉族",
            "蒙古族",
            "回族",
            "藏族",
            "维吾尔族",
            "苗族",
            "彝族",
            "壮族",
            "布依族",
            "朝鲜族",
            "满族",
            "侗族",
            "瑶族",
            "白族",
            "土家族",
            "哈尼族",
            "哈萨克族",
            "傣族",
            "黎族",
            "傈僳族",
            "佤族",
            "畲族",
            "高山族",
            "拉祜族",
            "水族",
            "东乡族",
            "纳西族",
            "景颇族",
            "柯尔克孜族",
            "土族",
            "达斡尔族",
            "仫佬族",
            "羌族",
            "布朗族",
            "撒拉族",
            "毛南族",
            "仡佬族",
            "锡伯族",
            "阿昌族",
            "普米族",
            "塔吉克族",
            "怒族",
            "乌孜别克族",
            "俄罗斯族",
            "鄂温克族",
            "德昂族",
            "保安族",
            "裕固族",
            "京族",
            "塔塔尔族",
            "独龙族",
            "鄂伦春族",
            "赫哲族",
            "门巴族",
            "珞巴族",
            "基诺族"};

    public static final String[] PROFESSION = {"企事业单位", "专业技术", "商业,服务业", "生产", "军人"};
    public static final String[] IS_OWNER = {"本人", "子女", "父母", "配偶", "亲属", "朋友", "其它"};
    public static final String[] LIVING_MODE = {"居民", "租户"};
    public static final String[] RESIDENCE_LENGTH = {"常住", "暂住"};
    public static final String[] NATIONALITY = {"中国", "美国", "英国", "韩国", "日本"};
    public static final String[] POLITICAL_LANDSCAPE = {"群众", "团员", "党员"};
    public static final String[] MARITAL_STATUS = {"未婚", "已婚", "离婚", "丧偶"};
    public static final String[] EDUCATION_LEVEL = {"博士", "硕士", "本科", "大专", "中专和技校", "高中", "初中", "小学", "其它"};
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AppHolder holder;
    private LoginEntity loginEntity;
    private NewAddressEntity addressEntity;
    private ListBase listBase;
    /**
     * Read once from preferences when the instance is built; null if no cookie was ever stored.
     */
    private String cookie = SPUtils.getInstance().getString("cookie", null);
    private Gson gson = new Gson();
    /**
     * In-memory cache for getFkBase; null or empty means the next lookup reads preferences again.
     */
    private String fkBase;

    private AppHolder() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static AppHolder getInstance() {
        if (holder == null) {
            synchronized (AppHolder.class) {
                if (holder == null) {
                    holder = new AppHolder();
                }
            }
        }
        return holder;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        // The argument must be non-null because equals is called on it; preferences are written
        // only when the value actually changes.
        if (!cookie.equals(this.cookie)) {
            this.cookie = cookie;
            SPUtils.getInstance().put("cookie", cookie);
        }
    }

    public LoginEntity getLoginEntity() {
        // Deserialises the "userinfo" JSON only when nothing is cached, so it returns null until a
        // login has been stored.
        if (loginEntity == null && SPUtils.getInstance().getString("userinfo", null) != null) {
            loginEntity = gson.fromJson(SPUtils.getInstance().getString("userinfo"), LoginEntity.class);
        }
        return loginEntity;
    }

    public void setLoginEntity(LoginEntity loginEntity) {
        SPUtils.getInstance().put("userinfo", gson.toJson(loginEntity));
        this.loginEntity = loginEntity;
        // The cached fkBase was the previous login's; getFkBase reads it again for this one.
        fkBase = null;
    }

    public NewAddressEntity getAddressEntity() {
        // Builds the key from the login's fkBase, e.g. fkBase "12" reads key "12address"; returns
        // null when no address is stored, and fails if no login entity can be loaded.
        if (SPUtils.getInstance().getString(getLoginEntity().getFkBase() + "address", null) != null) {
            return gson.fromJson(SPUtils.getInstance().getString(getLoginEntity().getFkBase() + "address"), NewAddressEntity.class);
        } else {
            return null;
        }
    }

    /**
     * Same lookup for an explicit fkBase, so it works without a loaded login.
     */
    public NewAddressEntity getAddressEntity(String fkBase) {
        if (SPUtils.getInstance().getString(fkBase + "address", null) != null) {
            return gson.fromJson(SPUtils.getInstance().getString(fkBase + "address"), NewAddressEntity.class);
        } else {
            return null;
        }
    }

    public void setAddressEntity(NewAddressEntity addressEntity) {
        // Overwrites the address under the current login's key; the two-argument overload writes
        // under a given fkBase.
        SPUtils.getInstance().put(getLoginEntity().getFkBase() + "address", gson.toJson(addressEntity));
    }

    public void setAddressEntity(NewAddressEntity addressEntity, String fkBase) {
        SPUtils.getInstance().put(fkBase + "address", gson.toJson(addressEntity));
    }

    public ListBase getListBase() {
        // Same lazy pattern as the login entity, under the key "listBase".
        if (listBase == null && SPUtils.getInstance().getString("listBase", null) != null) {
            listBase = gson.fromJson(SPUtils.getInstance().getString("listBase"), ListBase.class);
        }
        return listBase;
    }

    public void setListBase(ListBase listBase) {
        SPUtils.getInstance().put("listBase", gson.toJson(listBase));
        this.listBase = listBase;
    }

    public String getFkBase() {
        // Uses the logged-in username, so it requires a stored login entity.
        return getFkBase(getLoginEntity().data.username);
    }

    public String getFkBase(String username) {
        Utils.log(fkBase);
        // Case one: nothing cached, so the value stored for this username is read, defaulting to
        // "".
        if (StringUtils.isEmpty(fkBase)) {
            Utils.log("001");
            fkBase = SPUtils.getInstance().getString(username + "fkBase", "");
        } else if (!username.equals(getLoginEntity().data.username)) {
            Utils.log("002");
            fkBase = SPUtils.getInstance().getString(username + "fkBase", "");
            loginEntity = null;
        }
        // Fallback when preferences hold nothing for the logged-in user: take the fkBase carried
        // in the login data. For example, username "a" with nothing stored and login fkBase "7"
        // yields "" in case one and "7" here. This value is cached but not persisted.
        if (StringUtils.isEmpty(fkBase) && AppHolder.getInstance().getLoginEntity() != null && username.equals(getLoginEntity().data.username) && !StringUtils.isEmpty(AppHolder.getInstance().getLoginEntity().data.fkBase)) {
            Utils.log("003");
            fkBase = AppHolder.getInstance().getLoginEntity().data.fkBase;
        }
        Utils.log(fkBase);
        return fkBase;
    }

    public void setFkBase(String fkBase) {
        // Null or empty values are ignored, leaving both cache and storage unchanged; otherwise it
        // is stored under the key getFkBase reads.
        if (!StringUtils.isEmpty(fkBase)) {
            this.fkBase = fkBase;
            SPUtils.getInstance().put(getLoginEntity().data.username + "fkBase", fkBase);
        }
    }


}
