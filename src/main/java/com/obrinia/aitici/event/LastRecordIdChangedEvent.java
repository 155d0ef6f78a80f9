package com.obrinia.aitici.event;

/**
 * @Description: 服务端最新AI记录id有改变
 */
public class LastRecordIdChangedEvent {
}
