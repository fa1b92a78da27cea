package com.zm.model.entity;

/**
 * 首页推荐、新人模特列表项 (api/jsonapi/IndexModel 的 list)，字段与 HomeEntity.NewsBean 相同
 */
public class IndexModelEntity extends HomeEntity.NewsBean {
}
