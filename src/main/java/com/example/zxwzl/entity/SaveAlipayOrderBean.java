package com.example.zxwzl.entity;

/**
 * Alipay order reply.
 */
public class SaveAlipayOrderBean {
}
