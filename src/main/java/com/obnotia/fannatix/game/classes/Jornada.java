/*
 * Wraps one round identifier string, set at construction and replaceable through the setter.
 */
package com.obnotia.fannatix.game.classes;

public class Jornada {
    String idjornada;

    public Jornada(String idjornada) {
        this.idjornada = idjornada;
    }

    public String getIdjornada() {
        return idjornada;
    }

    public void setIdjornada(String idjornada) {
        this.idjornada = idjornada;
    }
}
