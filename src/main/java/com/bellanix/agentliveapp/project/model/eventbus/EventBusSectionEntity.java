/*
 * Event wrapping one section entry from the nested chapter-and-section response model; the entry
 * is stored by reference exactly as passed to the constructor.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

import com.bellanix.agentliveapp.project.model.response.ResponsePartChapterAndSectionBean;

public class EventBusSectionEntity {

    public ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section;
    public EventBusSectionEntity(ResponsePartChapterAndSectionBean.CourseCategoryListBean.ChapterListBean.SectionListBean section) {
        this.section = section;
    }
}
