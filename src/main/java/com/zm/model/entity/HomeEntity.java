/*
 * Holds the home screen payload as three lists (banners, model classes and articles), each a
 * nested bean type filled from JSON. NewsBean is a fourth bean kept here for the model list items
 * that IndexModelEntity extends.
 */
package com.zm.model.entity;

import java.util.List;

/**
 * 首页数据 (api/jsonapi/index)，与 code、msg 同级
 */
public class HomeEntity {

    private List<BannersBean> banners;
    private List<ModelClassBean> modelClass;
    private List<ArticlesBean> articles;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ModelClassBean> getModelClass() {
        return modelClass;
    }

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public static class BannersBean {
        /**
         * type : 1 网页, 2 全部分类, 3 模特详情, 4 专题, 5 充值
         */
        private int type;
        private int id;
        private String title;
        private String value;
        private String img;
        private String bgimg;

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getImg() {
            return img;
        }

        public String getBgimg() {
            return bgimg;
        }
    }

    /**
     * Home model class tile; HomeClassificationListAdapter hides the image when img is null.
     */
    public static class ModelClassBean {
        private int id;
        private String name;
        private String des;
        private String img;

        /**
         * Keeps an empty constructor available now that a two-argument one exists.
         */
        public ModelClassBean() {
        }

        /**
         * Builds a tile in code with only id and name. des and img stay null, so the home grid
         * shows no image for it, as with the appended 全部分类 tile.
         */
        public ModelClassBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * One article link with its cover image, title and url.
     */
    public static class ArticlesBean {
        private String img;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Model list item fields. IndexModelEntity extends this class, and its adapter shows gender
     * true as the man icon and false as the women icon.
     */
    public static class NewsBean {
        private int id;
        private String img;
        private String name;
        private String info;
        private int age;
        private boolean gender;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public int getAge() {
            return age;
        }

        public boolean isGender() {
            return gender;
        }
    }
}
