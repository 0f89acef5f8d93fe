/*
 * Serializable record of a downloaded exam: chapter and section ids and names, doNum, rightNum and
 * the content string. DownExamBeanDao reads and writes it through these accessors and the
 * eight-argument constructor.
 */
package cn.zalnoza.entity;

import java.io.Serializable;

/**
 * 下载的试卷
 */
public class DownExamBean implements Serializable{

		/**
		 * Wrapper types are used throughout so each field can be null, matching the nullable
		 * columns; a null id marks an unsaved row.
		 */
		private Long id;
		private Integer chapterId;
		private String chapterName;
		private Integer sectionId;
		private String sectionName;
		private Integer doNum;
		private Integer rightNum;
		//试卷内容(json)
		private String content;

		public DownExamBean() {
		}
		/**
		 * Key-only constructor; every other field stays null.
		 */
		public DownExamBean(Long id) {
			super();
			this.id = id;
		}
		/**
		 * Full constructor with arguments in column order, used by DownExamBeanDao.readEntity.
		 */
		public DownExamBean(Long id,Integer chapterId,String chapterName,Integer sectionId,String sectionName,Integer doNum,Integer rightNum,String content) {
			super();
			this.id = id;
			this.chapterId = chapterId;
			this.chapterName = chapterName;
			this.sectionId = sectionId;
			this.sectionName = sectionName;
			this.doNum = doNum;
			this.rightNum = rightNum;
			this.content = content;
		}
		/**
		 * Constructor without an id, for new rows; id stays null so inserting assigns one.
		 */
		public DownExamBean(Integer chapterId,String chapterName,Integer sectionId,String sectionName,Integer doNum,Integer rightNum,String content) {
			super();
			this.chapterId = chapterId;
			this.chapterName = chapterName;
			this.sectionId = sectionId;
			this.sectionName = sectionName;
			this.doNum = doNum;
			this.rightNum = rightNum;
			this.content = content;
		}

		public Long getId() {
			return id;
		}
		/**
		 * Set by the DAO after insert with the generated row id.
		 */
		public void setId(Long id) {
			this.id = id;
		}
		public Integer getChapterId() {
			return chapterId;
		}
		public void setChapterId(Integer chapterId) {
			this.chapterId = chapterId;
		}
		public String getChapterName() {
			return chapterName;
		}
		public void setChapterName(String chapterName) {
			this.chapterName = chapterName;
		}
		public Integer getSectionId() {
			return sectionId;
		}
		public void setSectionId(Integer sectionId) {
			this.sectionId = sectionId;
		}
		public String getSectionName() {
			return sectionName;
		}
		public void setSectionName(String sectionName) {
			this.sectionName = sectionName;
		}
		public Integer getDoNum() {
			return doNum;
		}
		public void setDoNum(Integer doNum) {
			this.doNum = doNum;
		}
		public Integer getRightNum() {
			return rightNum;
		}
		public void setRightNum(Integer rightNum) {
			this.rightNum = rightNum;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
}
