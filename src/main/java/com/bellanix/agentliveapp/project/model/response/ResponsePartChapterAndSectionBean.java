/*
 * Chapter and section tree response: each CourseCategoryListBean holds chapters, and each
 * ChapterListBean holds SectionListBean entries, with isExpand flags on categories and chapters.
 * Only SectionListBean is Serializable.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//章节和小节的Bean
public class ResponsePartChapterAndSectionBean {
    public int statusCode;

    public String message;

    /**
     * classInfo and resourse are typed Object, so their content must be cast or inspected before
     * use.
     */
    public Object classInfo;

    public Object resourse;

    public List<CourseCategoryListBean> courseCategoryList;

    public static class CourseCategoryListBean {

        public int id;

        public String categoryName;

        public int courseId;

        public String courseName;

        public int categoryOrder;

        public List<?> resourseChapterList;

        public List<ChapterListBean> chapterList;

        public boolean isExpand;// 是否被展开

        /**
         * An int, so it reads 0 when not set, which the note treats as not viewable.
         */
        public int isVisible;// 0 代表不能看

        public static class ChapterListBean {// 章

            public int categoryId;

            public int chapterId;

            public String categoryName;

            public String chapterName;

            public List<SectionListBean> sectionList;

            public boolean isExpand;// 是否被展开

            public static class SectionListBean implements Serializable {// 小节

                public int sectionId;

                /**
                 * A section repeats its chapter and category ids and the chapter name, so it can
                 * be handled on its own once passed out of the tree.
                 */
                public int chapterId;

                public int categoryId;

                public int examAble;

                public String chapterName;

                public String sectionName;

                public String sectionVideoUrl1;

                public String sectionVideoUrl2;

                public String sectionVideoUrl3;

                public String sectionLink1;
            }
        }
    }
}
