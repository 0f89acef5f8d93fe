/*
 * Carries a status code, message and a chapter list in which each chapter holds its sections. A
 * section has the chapter id and name, its own id and name, and two video URL strings.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ResponseVideoCatalogBean {

    public int statusCode;
    public String message;
    public List<ChapterListBean> chapterList;

    public static class ChapterListBean {

        public int chapterId;
        public String chapterName;
        public List<SectionListBean> sectionList;
        /**
         * Not assigned here, so it starts as false.
         */
        public boolean isExpand;//自定义的属性

        /**
         * Only the section type implements Serializable, so a single section can go through Java
         * serialization (for example as an Intent extra), while the chapter type cannot.
         */
        public static class SectionListBean implements Serializable {

            /**
             * Duplicates the parent chapter's id and name, so a serialized section still
             * identifies its chapter on its own.
             */
            public int chapterId;
            public String chapterName;
            public int sectionId;
            public String sectionName;
            /**
             * sectionVideoUrl2 is declared before sectionVideoUrl1; the two are separate fields
             * and either may be null.
             */
            public String sectionVideoUrl2;
            public String sectionVideoUrl1;
        }
    }
}
