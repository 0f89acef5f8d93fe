/*
 * Carries one video playback record: the video, its course, chapter and resource, and when it was
 * played and joined. Play and join times, year and the chapter and section orders are all stored
 * as strings, so any sorting or time arithmetic on them happens outside this class. Records are
 * filled through a constructor or the setters, and the class adds no behaviour beyond field
 * access.
 */
package cn.zalnoza.entity;

import java.io.Serializable;

/**
 * 视频播放时间
 * 
 */

public class PlayTimeVedio implements Serializable{

	/**
	 * Identity of the record; left null by the no-argument and id-less constructors.
	 */
	private Long id;
	private String name;
	 //视频ID
	private Integer vedioId;
		//视频地址
	private String vedioUrl;
	//老师名字
	private String teacher;
	//讲义
	private String hantout;
	        
	//章节ID
	private Integer chapterId;
	//章节名字
	private String chapterName;
	//章节排序
	private String chapterOrder;
	//节排序
	private String sectionOrder;
	//年份
	private String year;
	
	//播放时间
	private String playTime;
	//加入时间
	private String joinTime;
	//图片
	private String coursePic;
	//课程ID
	private Integer courseId;
	//课程名称
	private String courseName;
	/**
	 * Paired with resName below; the class does not check that the two agree.
	 */
	private Integer resId;
	//资源名称
	private String resName;
	
	/**
	 * Leaves every field null, for callers that fill the record through setters.
	 */
	public PlayTimeVedio() {
	}	
    /**
     * Sets only the id; every other field stays null.
     */
    public PlayTimeVedio(Long id) {
		super();
		this.id = id;
	}
	/**
	 * Takes every field in declaration order; several neighbouring parameters share the String
	 * type, so swapping, say, chapterOrder and sectionOrder still compiles and goes unnoticed.
	 */
	public PlayTimeVedio(Long id,String name, Integer vedioId,
			String vedioUrl, String teacher, String hantout,
			Integer chapterId, String chapterName, String chapterOrder,
			String sectionOrder, String year, String playTime,
			String joinTime, String coursePic, Integer courseId,
			String courseName, Integer resId, String resName) {
		super();
		this.id = id;
		this.name = name;
		this.vedioId = vedioId;
		this.vedioUrl = vedioUrl;
		this.teacher = teacher;
		this.hantout = hantout;
		this.chapterId = chapterId;
		this.chapterName = chapterName;
		this.chapterOrder = chapterOrder;
		this.sectionOrder = sectionOrder;
		this.year = year;
		this.playTime = playTime;
		this.joinTime = joinTime;
		this.coursePic = coursePic;
		this.courseId = courseId;
		this.courseName = courseName;
		this.resId = resId;
		this.resName = resName;
	}
	/**
	 * Same argument order as the full constructor without the leading id, so the id stays null
	 * until setId is called.
	 */
	public PlayTimeVedio( String name, Integer vedioId,
			String vedioUrl, String teacher, String hantout,
			Integer chapterId, String chapterName, String chapterOrder,
			String sectionOrder, String year, String playTime,
			String joinTime, String coursePic, Integer courseId,
			String courseName, Integer resId, String resName) {
		super();
		this.id = id;
		this.name = name;
		this.vedioId = vedioId;
		this.vedioUrl = vedioUrl;
		this.teacher = teacher;
		this.hantout = hantout;
		this.chapterId = chapterId;
		this.chapterName = chapterName;
		this.chapterOrder = chapterOrder;
		this.sectionOrder = sectionOrder;
		this.year = year;
		this.playTime = playTime;
		this.joinTime = joinTime;
		this.coursePic = coursePic;
		this.courseId = courseId;
		this.courseName = courseName;
		this.resId = resId;
		this.resName = resName;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getVedioId() {
		return vedioId;
	}
	public void setVedioId(Integer vedioId) {
		this.vedioId = vedioId;
	}
	public String getVedioUrl() {
		return vedioUrl;
	}
	public void setVedioUrl(String vedioUrl) {
		this.vedioUrl = vedioUrl;
	}
	public String getTeacher() {
		return teacher;
	}
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public String getHantout() {
		return hantout;
	}
	public void setHantout(String hantout) {
		this.hantout = hantout;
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
	public String getChapterOrder() {
		return chapterOrder;
	}
	public void setChapterOrder(String chapterOrder) {
		this.chapterOrder = chapterOrder;
	}
	/**
	 * Also text: compared as strings, "10" comes before "9", so numeric ordering needs parsing
	 * first.
	 */
	public String getSectionOrder() {
		return sectionOrder;
	}
	public void setSectionOrder(String sectionOrder) {
		this.sectionOrder = sectionOrder;
	}
	/**
	 * Year is a string, so if ordered as text, "2019" sorts before "2020" only while both have
	 * four digits.
	 */
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * Returned exactly as stored; no time format is enforced on the string.
	 */
	public String getPlayTime() {
		return playTime;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public String getJoinTime() {
		return joinTime;
	}
	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}
	public String getCoursePic() {
		return coursePic;
	}
	public void setCoursePic(String coursePic) {
		this.coursePic = coursePic;
	}
	/**
	 * Boxed, so it may be null; unboxing it to int without a check throws.
	 */
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public Integer getResId() {
		return resId;
	}
	public void setResId(Integer resId) {
		this.resId = resId;
	}
	public String getResName() {
		return resName;
	}
	public void setResName(String resName) {
		this.resName = resName;
	}
	
}
