package com.mivaro.fetal_music.common;

/**
 * 标诉接口，无任何实现只是标诉实现类的作用
 */
public interface Marker {

}
