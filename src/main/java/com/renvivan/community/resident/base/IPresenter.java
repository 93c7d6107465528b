package com.renvivan.community.resident.base;

/**
 * P层的父类接口
 */

public interface IPresenter {
}
