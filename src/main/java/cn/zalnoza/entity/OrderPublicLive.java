package cn.zalnoza.entity;

import java.io.Serializable;

public class OrderPublicLive implements Serializable{

		private Long id;
	    private Integer uintId;
	    private Long endTime;
	    
	    public OrderPublicLive() {
		}
		public OrderPublicLive(Long id) {
			super();
			this.id = id;
		}
		public OrderPublicLive(Long id,Integer uintId,Long endTime) {
			super();
			this.id = id;
			this.uintId = uintId;
			this.endTime = endTime;
		}
		public OrderPublicLive(Integer uintId, Long endTime) {
			super();
			this.id = id;
			this.uintId = uintId;
			this.endTime = endTime;
		}
		/**
		 * @return the id
		 */
		public Long getId() {
			return id;
		}
		/**
		 * @param id the id to set
		 */
		public void setId(Long id) {
			this.id = id;
		}
		/**
		 * @return the uintId
		 */
		public Integer getUintId() {
			return uintId;
		}
		/**
		 * @param uintId the uintId to set
		 */
		public void setUintId(Integer uintId) {
			this.uintId = uintId;
		}
		/**
		 * @return the endTime
		 */
		public Long getEndTime() {
			return endTime;
		}
		/**
		 * @param endTime the endTime to set
		 */
		public void setEndTime(Long endTime) {
			this.endTime = endTime;
		}
	    
	    
}
