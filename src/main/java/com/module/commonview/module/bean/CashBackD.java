package com.module.commonview.module.bean;

public class CashBackD {
}
