package com.obrinia.aitici.event;

//记录列表页状态检测事件
public class MonitorEvent {
}
