/*
 * Public-field holder for a title and three contact strings.
 */
package com.zalralix.buy.entity;

public class Market {
    public String title;
    public String qr_code;
    public String wechat;
    public String qq_group;
}
