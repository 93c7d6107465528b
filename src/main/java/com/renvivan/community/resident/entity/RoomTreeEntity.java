/*
 * Holds a room tree of four fixed levels, one nested class per level, inside a code and message
 * envelope. Each level has the same tree fields and a one-argument constructor that sets only
 * tree_name, so nodes can be built locally with just a label. The innermost ListBean has no list,
 * so the tree ends there.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class RoomTreeEntity {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String tree_id;
        public String tree_parent_id;
        public String tree_name;
        public int level;
        public int addressCode;
        public int has_child;
        public List<ListBeanXX> list;

        /**
         * Ids stay null, while level, addressCode and has_child stay 0 and list stays null until
         * set.
         */
        public DataBean(String tree_name) {
            this.tree_name = tree_name;
        }

        public static class ListBeanXX {

            public String tree_id;
            public String tree_parent_id;
            public String tree_name;
            public int level;
            public int addressCode;
            public int has_child;
            public List<ListBeanX> list;

            public ListBeanXX(String tree_name) {
                this.tree_name = tree_name;
            }

            public static class ListBeanX {

                public String tree_id;
                public String tree_parent_id;
                public String tree_name;
                public int level;
                public int has_child;
                public int addressCode;
                public List<ListBean> list;

                public ListBeanX(String tree_name) {
                    this.tree_name = tree_name;
                }
                public static class ListBean {

                    public String tree_parent_id;
                    public String tree_name;
                    public int level;
                    public int addressCode;
                    public int has_child;
                    public String tree_id;

                    public ListBean(String tree_name) {
                        this.tree_name = tree_name;
                    }

                }
            }


        }
    }
}
