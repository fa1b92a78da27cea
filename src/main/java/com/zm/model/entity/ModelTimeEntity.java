/*
 * Holds one schedule slot as a fixed id and name, built in code through the constructor and
 * serializable for passing in an Intent.
 */
package com.zm.model.entity;

import java.io.Serializable;

/**
 * 档期 (全天、早上、上午、中午、下午、晚上)，作为 Intent 参数传递
 */
public class ModelTimeEntity implements Serializable {

    private int id;
    private String name;

    public ModelTimeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
