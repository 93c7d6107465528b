/*
 * Holds an address tree inside a response envelope of status, message and code. Nesting is fixed
 * at five levels, one class per level, and each level has tree_id, tree_name, level and has_child.
 * The innermost class has no list, so the tree cannot go deeper.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class AddressEntity {

    public String status;
    public String message;
    public String code;
    public List<DataBean> data;

    /**
     * Top node; unlike the lower levels it keeps level as a String and has no parent id or
     * addressCode.
     */
    public static class DataBean {

        public String tree_id;
        public String tree_name;
        public String level;
        public int has_child;
        /**
         * Children of this node, each an instance of the next nested class down.
         */
        public List<ListBeanXXX> list;

        public static class ListBeanXXX {

            public String tree_id;
            public String tree_parent_id;
            public String tree_name;
            public int level;
            public int has_child;
            public int addressCode;
            public List<ListBeanXX> list;

            public static class ListBeanXX {

                public String tree_id;
                public String tree_parent_id;
                public String tree_name;
                public int level;
                public int has_child;
                public int addressCode;
                public List<ListBeanX> list;

                public static class ListBeanX {

                    public String tree_id;
                    public String tree_parent_id;
                    public String tree_name;
                    public int level;
                    public int addressCode;
                    public int has_child;
                    public List<ListBean> list;

                    /**
                     * Leaf level: it keeps has_child but holds no child list.
                     */
                    public static class ListBean {

                        public String tree_id;
                        public String tree_parent_id;
                        public String tree_name;
                        public int level;
                        public int has_child;
                        public int addressCode;
                    }
                }
            }
        }
    }
}
