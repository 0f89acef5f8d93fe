/*
 * Holds one statistics record keyed by course and chapter, as plain fields with getters and
 * setters. The id is a Long, courseId and chapterId are Integers, and errorIds and rightIds are
 * each kept as a single string. Being Serializable, instances can be written out and read back
 * whole.
 */
package cn.zalnoza.entity;

import java.io.Serializable;

public class ChapterStatisticsBean implements Serializable{

		private Long id;
		private Integer courseId;
		private Integer chapterId;
		/**
		 * Stored as one string; nothing here parses or checks its contents.
		 */
		private String errorIds;
		private String rightIds;
		
		public ChapterStatisticsBean() {
		}	
		public ChapterStatisticsBean(Long id) {
			super();
			this.id = id;
		}
		public ChapterStatisticsBean(Long id,Integer courseId,Integer chapterId,String errorIds,String rightIds) {
			super();
			this.id = id;
			this.courseId = courseId;
			this.chapterId = chapterId;
			this.errorIds = errorIds;
			this.rightIds = rightIds;
		}
		/**
		 * Sets every field except id, which stays null until setId is called.
		 */
		public ChapterStatisticsBean(Integer courseId,Integer chapterId,String errorIds,String rightIds) {
			super();
			this.id = id;
			this.courseId = courseId;
			this.chapterId = chapterId;
			this.errorIds = errorIds;
			this.rightIds = rightIds;
		}
		
		public Long getId() {
			return id;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public Integer getCourseId() {
			return courseId;
		}
		public void setCourseId(Integer courseId) {
			this.courseId = courseId;
		}
		public Integer getChapterId() {
			return chapterId;
		}
		public void setChapterId(Integer chapterId) {
			this.chapterId = chapterId;
		}
		public String getErrorIds() {
			return errorIds;
		}
		public void setErrorIds(String errorIds) {
			this.errorIds = errorIds;
		}
		public String getRightIds() {
			return rightIds;
		}
		public void setRightIds(String rightIds) {
			this.rightIds = rightIds;
		}
}
