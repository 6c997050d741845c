package com.module.home.model.bean;

public class HomeDiaryData {
}
