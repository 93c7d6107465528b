package com.renvivan.community.resident.base;

/**
 * V层的父类接口
 */

public interface IView {
}
