/*
 * Pairs a round id, idjornada, with the int puntos_for_dinero, and also holds a puntua value.
 */
package com.obnotia.fannatix.game.classes;

public class EarningshistoryClass {

    int puntos_for_dinero;
    String idjornada;
    /**
     * The constructor does not set this, so it reads 0 until setPuntua is called.
     */
    int puntua;

    public EarningshistoryClass(int puntos_for_dinero, String idjornada) {
        this.puntos_for_dinero = puntos_for_dinero;
        this.idjornada = idjornada;
    }

    public int getPuntos_for_dinero() {
        return puntos_for_dinero;
    }

    public void setPuntos_for_dinero(int puntos_for_dinero) {
        this.puntos_for_dinero = puntos_for_dinero;
    }

    public String getIdjornada() {
        return idjornada;
    }

    public void setIdjornada(String idjornada) {
        this.idjornada = idjornada;
    }

    public int getPuntua() {
        return puntua;
    }

    public void setPuntua(int puntua) {
        this.puntua = puntua;
    }
}
