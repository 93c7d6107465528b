/*
 * Maps between ids and display names in several code lists, each chosen by one of the string
 * constants below. A single shared instance holds one cached list per key. Each getter parses its
 * list from JSON supplied by DictionaryJson on its first call and returns the cached list after
 * that. getList picks the getter for a key, and id2name and name2id scan that list in order for
 * the first matching entry. Setters replace a cached list, so later lookups see the new entries.
 */
package com.renvivan.community.resident.dictionary;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Dictionary {

    /**
     * Shared instance, created on the first call to getInstance and returned by every later call.
     */
    private static Dictionary dictionary;

    /**
     * Keys accepted by getList; each one selects exactly one of the cached lists declared below.
     */
    public static final String MZ = "MZ";
    public static final String HYZK = "HYZK";
    public static final String WHCD = "WHCD";
    public static final String XB = "XB";
    public static final String GJ = "GJ";
    public static final String HPZL = "HPZL";
    public static final String JZSY = "JZSY";
    public static final String ZYLB = "ZYLB";// 房客 -> 职业类别
    public static final String YFZGX = "YFZGX";// 房客 -> 住户与所有者关系
    public static final String CLLX = "CLLX";// 车辆类型

    /**
     * Cached lists, null until the matching getter first parses them. Because they are public,
     * code can read or replace them directly, and a direct read before the getter has run sees
     * null.
     */
    public List<Config> MZ_list;
    public List<Config> HYZK_list;
    public List<Config> WHCD_list;
    public List<Config> XB_list;
    public List<Config> GJ_list;
    public List<Config> HPZL_list;
    public List<Config> JZSY_list;
    public List<Config> ZYLB_list;
    public List<Config> YFZGX_list;
    public List<Config> CLLX_list;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private Dictionary() {
    }

    /**
     * Checks the field once without locking, then again inside the class lock, so two threads
     * racing on the first call do not each create an instance.
     */
    public static Dictionary getInstance() {
        if (dictionary == null) {
            synchronized (Dictionary.class) {
                if (dictionary == null) {
                    dictionary = new Dictionary();
                }
            }
        }
        return dictionary;
    }

    /**
     * Returns the name of the first entry whose id equals id. When no entry matches or the key is
     * unknown it returns the id itself, and for a null or empty id it returns an empty string.
     * With a list holding {id "1", name "A"}, id2name("1", key) gives "A" and id2name("9", key)
     * gives "9".
     */
    public String id2name(String id, String data) {
        if (StringUtils.isEmpty(id)) {
            return "";
        } else {
            // data must not be null here, since getList switches on it.
            for (Config config : getList(data)) {
                if (config.id.equals(id)) {
                    return config.name;
                }
            }
            return id;
        }

    }

    /**
     * Works like id2name in reverse: the first entry whose name equals name supplies the id. The
     * name comes back unchanged when nothing matches, and an empty string comes back when it is
     * null or empty. Names are compared exactly, so a difference in case or spacing counts as no
     * match.
     */
    public String name2id(String name, String data) {
        if (StringUtils.isEmpty(name)) {
            return "";
        }
        for (Config config : getList(data)) {
            if (config.name.equals(name)) {
                return config.id;
            }
        }
        return name;
    }

    /**
     * Returns the cached list for a key, parsing it on first use. An unrecognised key yields a new
     * empty list, so lookups with it find nothing. Passing null throws NullPointerException,
     * because switching on a null String does.
     */
    public List<Config> getList(String data) {
        List<Config> configs = new ArrayList<>();
        switch (data) {
            case MZ:
                configs = getMZ_list();
                break;
            case HYZK:
                configs = getHYZK_list();
                break;
            case WHCD:
                configs = getWHCD_list();
                break;
            case XB:
                configs = getXB_list();
                break;
            case GJ:
                configs = getGJ_list();
                break;
            case HPZL:
                configs = getHPZL_list();
                break;
            case JZSY:
                configs = getJZSY_list();
                break;
            case ZYLB:
                configs = getZYLB_list();
                break;
            case YFZGX:
                configs = getYFZGX_list();
                break;
            case CLLX:
                configs = getCLLX_list();
                break;
            default:
                break;
        }
        return configs;
    }

    /**
     * Parses the JSON into a list of Config once and caches it; after a setter stores null, the
     * next call parses again.
     */
    public List<Config> getMZ_list() {
        if (MZ_list == null) {
            MZ_list = new Gson().fromJson(DictionaryJson.getMZ_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return MZ_list;
    }

    /**
     * Replaces the cached list that getList and both lookups use for this key.
     */
    public void setMZ_list(List<Config> MZ_list) {
        this.MZ_list = MZ_list;
    }

    /**
     * Same lazy parse and caching as getMZ_list, reading this key's own JSON.
     */
    public List<Config> getHYZK_list() {
        if (HYZK_list == null) {
            HYZK_list = new Gson().fromJson(DictionaryJson.getHYZK_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return HYZK_list;
    }

    public void setHYZK_list(List<Config> HYZK_list) {
        this.HYZK_list = HYZK_list;
    }

    public List<Config> getWHCD_list() {
        if (WHCD_list == null) {
            WHCD_list = new Gson().fromJson(DictionaryJson.getWHCD_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return WHCD_list;
    }

    public void setWHCD_list(List<Config> WHCD_list) {
        this.WHCD_list = WHCD_list;
    }

    public List<Config> getXB_list() {
        if (XB_list == null) {
            XB_list = new Gson().fromJson(DictionaryJson.getXB_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return XB_list;
    }

    public void setXB_list(List<Config> XB_list) {
        this.XB_list = XB_list;
    }

    public List<Config> getGJ_list() {
        if (GJ_list == null) {
            GJ_list = new Gson().fromJson(DictionaryJson.getGJ_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return GJ_list;
    }

    public void setGJ_list(List<Config> GJ_list) {
        this.GJ_list = GJ_list;
    }

    public List<Config> getHPZL_list() {
        if (HPZL_list == null) {
            HPZL_list = new Gson().fromJson(DictionaryJson.getHPZL_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return HPZL_list;
    }

    public void setHPZL_list(List<Config> HPZL_list) {
        this.HPZL_list = HPZL_list;
    }

    public List<Config> getJZSY_list() {
        if (JZSY_list == null) {
            JZSY_list = new Gson().fromJson(DictionaryJson.getJZSY_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return JZSY_list;
    }

    public void setJZSY_list(List<Config> JZSY_list) {
        this.JZSY_list = JZSY_list;
    }

    public List<Config> getZYLB_list() {
        if (ZYLB_list == null) {
            ZYLB_list = new Gson().fromJson(DictionaryJson.getZYLB_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return ZYLB_list;
    }

    public void setZYLB_list(List<Config> ZYLB_list) {
        this.ZYLB_list = ZYLB_list;
    }

    public List<Config> getYFZGX_list() {
        if (YFZGX_list == null) {
            YFZGX_list = new Gson().fromJson(DictionaryJson.getYFZGX_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return YFZGX_list;
    }

    public void setYFZGX_list(List<Config> YFZGX_list) {
        this.YFZGX_list = YFZGX_list;
    }

    public List<Config> getCLLX_list() {
        if (CLLX_list == null) {
            CLLX_list = new Gson().fromJson(DictionaryJson.getCLLX_Json(), new TypeToken<List<Config>>() {
            }.getType());
        }
        return CLLX_list;
    }

    public void setCLLX_list(List<Config> CLLX_list) {
        this.CLLX_list = CLLX_list;
    }

    /**
     * One list entry: id is the stored code and name is the text shown for it, both filled from
     * JSON keys of the same names.
     */
    public class Config {
        public String name;
        public String id;
    }
}
