/*
 * Describes one video download entry: its course and resource, the video with its remote and local
 * addresses, its chapter placement and its download progress. Progress is held as totalSize and
 * overDownSize alongside the isPause and isDone flags, all boxed so each can be null when unset.
 * The class only stores values; callers update progress through the setters and decide how the
 * sizes and flags fit together. Order fields, year and downTime are strings, so comparing them is
 * left to callers.
 */
package cn.zalnoza.entity;

import java.io.Serializable;

/**
 * 视频下载
 * 
 */

public class VideoDown implements Serializable{

	/**
	 * Identity of the entry; null when built by the no-argument or id-less constructor.
	 */
	private Long id;
	//课程名称
	private String className;
	//课程ID
	private Integer classId;
	//资源名称
	private String resName;
	/**
	 * Spelled resID, so its accessors are getResID and setResID, unlike resId in the playback
	 * record.
	 */
	private Integer resID;
	//视频ID
	private Integer vedioId;
	//视频地址
	private String vedioUrl;
	
	//文件总大小
	private Integer totalSize;
	//下载到的大小
	private Integer overDownSize;
	//是否 暂停下载
	private Boolean isPause;
	/**
	 * Kept apart from className and resName; the class never derives one name from another.
	 */
	private String name;
	//老师名字
	private String teacher;
	//讲义
	private String hantout;
	//下载视频地址
	private String locationurl;
	//是否下载完成
	private Boolean isDone;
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
	//是否是加密
	private Boolean isEncode;
	//下载条目时间
	private String downTime;
	
	/**
	 * Leaves every field null, including the progress sizes and flags.
	 */
	public VideoDown() {
	}	
    /**
     * Sets only the id; everything else, progress included, stays null.
     */
    public VideoDown(Long id) {
		super();
		this.id = id;
	}
	/**
	 * Takes all twenty-two fields in declaration order; many neighbouring parameters share a type,
	 * so swapped arguments of the same type still compile.
	 */
	public VideoDown(Long id,String className, Integer classId,
			String resName, Integer resID, Integer vedioId, String vedioUrl,
			Integer totalSize, Integer overDownSize, Boolean isPause,
			String name, String teacher, String hantout, String locationurl,
			Boolean isDone, Integer chapterId, String chapterName,
			String chapterOrder, String sectionOrder, String year,
			Boolean isEncode,String downTime) {
		super();
		this.id = id;
		this.className = className;
		this.classId = classId;
		this.resName = resName;
		this.resID = resID;
		this.vedioId = vedioId;
		this.vedioUrl = vedioUrl;
		this.totalSize = totalSize;
		this.overDownSize = overDownSize;
		this.isPause = isPause;
		this.name = name;
		this.teacher = teacher;
		this.hantout = hantout;
		this.locationurl = locationurl;
		this.isDone = isDone;
		this.chapterId = chapterId;
		this.chapterName = chapterName;
		this.chapterOrder = chapterOrder;
		this.sectionOrder = sectionOrder;
		this.year = year;
		this.isEncode = isEncode;
		this.downTime = downTime;
	}
	/**
	 * Same argument order as the full constructor without the leading id, so the id stays null
	 * until setId is called.
	 */
	public VideoDown(String className, Integer classId,
			String resName, Integer resID, Integer vedioId, String vedioUrl,
			Integer totalSize, Integer overDownSize, Boolean isPause,
			String name, String teacher, String hantout, String locationurl,
			Boolean isDone, Integer chapterId, String chapterName,
			String chapterOrder, String sectionOrder, String year,
			Boolean isEncode,String downTime) {
		super();
		this.id = id;
		this.className = className;
		this.classId = classId;
		this.resName = resName;
		this.resID = resID;
		this.vedioId = vedioId;
		this.vedioUrl = vedioUrl;
		this.totalSize = totalSize;
		this.overDownSize = overDownSize;
		this.isPause = isPause;
		this.name = name;
		this.teacher = teacher;
		this.hantout = hantout;
		this.locationurl = locationurl;
		this.isDone = isDone;
		this.chapterId = chapterId;
		this.chapterName = chapterName;
		this.chapterOrder = chapterOrder;
		this.sectionOrder = sectionOrder;
		this.year = year;
		this.isEncode = isEncode;
		this.downTime = downTime;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public Integer getClassId() {
		return classId;
	}
	public void setClassId(Integer classId) {
		this.classId = classId;
	}
	public String getResName() {
		return resName;
	}
	public void setResName(String resName) {
		this.resName = resName;
	}
	public Integer getResID() {
		return resID;
	}
	public void setResID(Integer resID) {
		this.resID = resID;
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
	/**
	 * Integer caps at 2147483647, so a size beyond that cannot be held in this field.
	 */
	public Integer getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(Integer totalSize) {
		this.totalSize = totalSize;
	}
	/**
	 * May be null; a progress ratio against getTotalSize must check both and a zero total first,
	 * e.g. 250 of 1000 gives 25 percent.
	 */
	public Integer getOverDownSize() {
		return overDownSize;
	}
	public void setOverDownSize(Integer overDownSize) {
		this.overDownSize = overDownSize;
	}
	/**
	 * May return null when never set, so test with Boolean.TRUE.equals rather than unboxing.
	 */
	public Boolean getIsPause() {
		return isPause;
	}
	public void setIsPause(Boolean isPause) {
		this.isPause = isPause;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getLocationurl() {
		return locationurl;
	}
	public void setLocationurl(String locationurl) {
		this.locationurl = locationurl;
	}
	/**
	 * Same null rule as getIsPause; nothing here keeps isDone consistent with the sizes or the
	 * pause flag.
	 */
	public Boolean getIsDone() {
		return isDone;
	}
	public void setIsDone(Boolean isDone) {
		this.isDone = isDone;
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
	public String getSectionOrder() {
		return sectionOrder;
	}
	public void setSectionOrder(String sectionOrder) {
		this.sectionOrder = sectionOrder;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * Boxed as well; null is distinct from false and is left to the caller.
	 */
	public Boolean getIsEncode() {
		return isEncode;
	}
	public void setIsEncode(Boolean isEncode) {
		this.isEncode = isEncode;
	}
	/**
	 * Returned as stored; no date parsing or format check happens on the string.
	 */
	public String getDownTime() {
		return downTime;
	}
	public void setDownTime(String downTime) {
		this.downTime = downTime;
	}

	
}
