/*
 * Gathers a student's profile fields for the ModifyStudentInfo request. The constructor takes
 * every field at once, so no instance can be built with only some of them set.
 */
package com.bellanix.agentliveapp.project.model.request;

public class UpdateUserInfoBean extends BaseRequestBean {
    String method = "ModifyStudentInfo";
    int studentId;
    /**
     * studentRealName and studentPhone are public, so code outside the package can read or change
     * them after construction; the remaining fields stay package-private.
     */
    public String studentRealName;
    int studentCity;
    public String studentPhone;
    int studentCertificType;
    String studentCertificNo;
    String studentJobPosition;
    String studentUnit;
    String studentOffice;

    public UpdateUserInfoBean(int studentId, String studentRealName, int studentCity,
                              String studentPhone, int studentCertificType, String studentCertificNo, String studentJobPosition,
                              String studentUnit, String studentOffice) {
        this.studentId = studentId;
        this.studentRealName = studentRealName;
        this.studentCity = studentCity;
        this.studentPhone = studentPhone;
        this.studentCertificType = studentCertificType;
        this.studentCertificNo = studentCertificNo;
        this.studentJobPosition = studentJobPosition;
        this.studentUnit = studentUnit;
        this.studentOffice = studentOffice;
    }
}
