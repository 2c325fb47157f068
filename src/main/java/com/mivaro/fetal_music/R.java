package com.mivaro.fetal_music;

public final class R {
}
