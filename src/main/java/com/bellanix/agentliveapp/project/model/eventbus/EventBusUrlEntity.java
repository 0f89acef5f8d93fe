/*
 * Event pairing a URL string with a section entry from the nested chapter-and-section response
 * model; both are stored by reference exactly as passed, with no checks.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;

public class EventBusUrlEntity {

    public String url;
    public ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section;


    public EventBusUrlEntity(String url, ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        this.url = url;
        this.section = section;
    }
}
