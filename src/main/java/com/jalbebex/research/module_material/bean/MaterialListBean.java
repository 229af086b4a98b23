/*
 * Response model for the material list: each ListBean is one material with its settings flags and
 * its ordered results, and each result carries its ordered page pictures. startPage is the only
 * logic here, turning the picture counts of earlier results into the page a result starts on.
 * Every nested type is Serializable, so a whole material, results and pictures included, can be
 * put into an Intent or a Bundle as one object.
 */
package com.jalbebex.research.module_material.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 材料列表(api/material). 单个材料:
 * {"id":1,"name":"...","pdfUrl":"/resource/...pdf","createAt":ms,"author":"...","company":"...",
 *  "pageNumber":0,"pageFooter":0,"duplexPrint":0,"essence":0,
 *  "materialResults":[{"id":5,"result":{"name":"..."},"pictures":[{"id":9,"picUrl":"/resource/...","isEssence":1}]}]}
 */
public class MaterialListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable so a selected material can be passed on as a single extra.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String pdfUrl;
        /**
         * A long, so millisecond timestamps fit without overflow.
         */
        private long createAt;
        private String author;
        private String company;
        //0/1 标志: 页码、页脚、双面打印、精华
        private int pageNumber;
        private int pageFooter;
        private int duplexPrint;
        private int essence;
        /**
         * The results in material order; startPage depends on this order when it counts earlier
         * pages.
         */
        private List<MaterialResultsBean> materialResults;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The setters only change the local copy; sending a change is up to the caller, for
         * example through PdfModifyBean.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageFooter() {
            return pageFooter;
        }

        public void setPageFooter(int pageFooter) {
            this.pageFooter = pageFooter;
        }

        public int getDuplexPrint() {
            return duplexPrint;
        }

        public void setDuplexPrint(int duplexPrint) {
            this.duplexPrint = duplexPrint;
        }

        public int getEssence() {
            return essence;
        }

        public void setEssence(int essence) {
            this.essence = essence;
        }

        public List<MaterialResultsBean> getMaterialResults() {
            return materialResults;
        }

        /**
         * The page the given result starts on: 1 plus the pictures of the results before it. With
         * duplexPrint on, an odd count is padded to a whole sheet.
         */
        public int startPage(int result) {
            // Page numbering starts at 1, so the first result, startPage(0), gets 1 because the
            // loop never runs.
            int page = 1;
            // Example: results with 3, 2 and 5 pictures and duplexPrint on give startPage(2) = 1 +
            // (3 + 1) + (2 + 0) = 7; with it off, 1 + 3 + 2 = 6. result must not exceed
            // materialResults.size(), or get() throws IndexOutOfBoundsException.
            for (int i = 0; i < result; i++) {
                // Every earlier result needs a non-null pictures list, or this throws
                // NullPointerException.
                int size = materialResults.get(i).getPictures().size();
                // Any nonzero duplexPrint turns padding on, not only 1; size % 2 adds one page
                // after an odd count and nothing after an even one.
                page += duplexPrint != 0 ? size + size % 2 : size;
            }
            return page;
        }

        //材料中的一个成果及其页面图片
        public static class MaterialResultsBean implements Serializable {
            /**
             * Id of this entry within the material, the value InsertBean's id expects by its
             * description.
             */
            private int id;
            private ResultBean result;
            private List<PicturesBean> pictures;

            public int getId() {
                return id;
            }

            public ResultBean getResult() {
                return result;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            /**
             * Replaces the list wholesale; the next startPage call counts the new size.
             */
            public void setPictures(List<PicturesBean> pictures) {
                this.pictures = pictures;
            }

            public static class ResultBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Picture as returned by the server, with its own id; InsertBean.PicturesBean is the
             * separate write-only form without an id.
             */
            public static class PicturesBean implements Serializable {
                private int id;
                private String picUrl;
                /**
                 * 0/1 flag kept as an int, as it arrives in the JSON.
                 */
                private int isEssence;

                public int getId() {
                    return id;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public int getIsEssence() {
                    return isEssence;
                }
            }
        }
    }
}
