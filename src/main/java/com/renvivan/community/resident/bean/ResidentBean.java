/*
 * Holds a resident's details. The no-argument constructor starts a blank record tied to the
 * logged-in regRoomerId, and the other constructor copies a fetched ResidentInfoEntity.DataBean.
 * isEmpty reports whether any required field is still missing.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.entity.ResidentInfoEntity;
import com.blankj.utilcode.util.StringUtils;

public class ResidentBean {

    public String id;

    public String regRoomerId;

    public String fkBase;

    public String name;

    public String phoneNumber;

    public String idCardNo;

    public String idCardPictureFace;

    public String idCardPictureBack;

    public String remarks;

    public String addressId;

    public String addressName;

    public String isOwner;

    public String startTime;

    public String endTime;

    public String certificate;

    public String facePic;

    public String type;


    /**
     * Only regRoomerId is filled here; every other field is null, so isEmpty returns true right
     * after this constructor.
     */
    public ResidentBean() {
        this.regRoomerId = AppHolder.getInstance().getLoginEntity().data.regRoomerId;
    }

    /**
     * Copies all sixteen fields but type, which stays null. data must be non-null because its
     * fields are read directly.
     */
    public ResidentBean(ResidentInfoEntity.DataBean data) {
        this.id = data.id;
        this.regRoomerId = data.regRoomerId;
        this.fkBase = data.fkBase;
        this.name = data.name;
        this.phoneNumber = data.phoneNumber;
        this.idCardNo = data.idCardNo;
        this.idCardPictureFace = data.idCardPictureFace;
        this.idCardPictureBack = data.idCardPictureBack;
        this.remarks = data.remarks;
        this.addressId = data.addressId;
        this.addressName = data.addressName;
        this.isOwner = data.isOwner;
        this.startTime = data.startTime;
        this.endTime = data.endTime;
        this.certificate = data.certificate;
        this.facePic = data.facePic;
    }

    /**
     * Returns true if any of 13 fields is null or zero-length, so it means incomplete rather than
     * blank. id, regRoomerId, fkBase and type are not checked. For example, a fully filled record
     * with remarks set to "" still returns true.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(name) || StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(idCardNo) || StringUtils.isEmpty(idCardPictureFace) || StringUtils.isEmpty(idCardPictureBack) || StringUtils.isEmpty(remarks) ||
                StringUtils.isEmpty(addressId) || StringUtils.isEmpty(addressName) || StringUtils.isEmpty(isOwner) || StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || StringUtils.isEmpty(certificate) || StringUtils.isEmpty(facePic);
    }
}
