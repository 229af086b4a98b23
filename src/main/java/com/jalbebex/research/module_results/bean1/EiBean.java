/*
 * Read-only Gson model for a literature search reply. Each ResultsBean is one hit with its
 * bibliographic fields, a nested citedby block for volume, issue and ISSN, and an author list.
 * Every value, the year included, stays a string for callers to convert, and each getter returns
 * null when its key is absent.
 */
package com.jalbebex.research.module_results.bean1;

import java.util.List;

/**
 * Engineering Village 检索结果(quick.url 的 JSON):
 * {"results":[{"title":..,"source":..,"pages":..,"doi":..,"yr":"2017","doctype":"JA",
 *  "citedby":{"firstvolume":..,"firstissue":..,"issn":..},"authors":[{"name":..}]}]}
 */
public class EiBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String title;
        private String source;
        private String pages;
        private String doi;
        private String yr;
        private String doctype;
        /**
         * Null when the hit has no citedby object, so reading volume, issue or ISSN needs a null
         * check first.
         */
        private CitedbyBean citedby;
        /**
         * Each element wraps one name, in the order of the JSON array.
         */
        private List<AuthorsBean> authors;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPages() {
            return pages;
        }

        public String getDoi() {
            return doi;
        }

        public String getYr() {
            return yr;
        }

        public String getDoctype() {
            return doctype;
        }

        public CitedbyBean getCitedby() {
            return citedby;
        }

        public List<AuthorsBean> getAuthors() {
            return authors;
        }

        public static class CitedbyBean {
            private String firstvolume;
            private String firstissue;
            private String issn;

            public String getFirstvolume() {
                return firstvolume;
            }

            public String getFirstissue() {
                return firstissue;
            }

            public String getIssn() {
                return issn;
            }
        }

        public static class AuthorsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
