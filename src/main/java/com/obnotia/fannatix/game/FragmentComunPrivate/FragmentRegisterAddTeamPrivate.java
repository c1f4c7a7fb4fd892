/*
 * Last page of joining a private league: it keeps the base crest page's grid and POST, but lists
 * clubs for the league type that the code lookup stored, calls the join endpoint, and sends the
 * league id, user id and team name gathered on pages 0 and 1. The base then adds img_equipo to
 * that body.
 */
package com.obnotia.fannatix.game.FragmentComunPrivate;

import com.obnotia.fannatix.game.Activities.JoinComunityActivity;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentCreateComunityAddTeam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page 2 of joining a private league: the crest, then the user joins the league of the code.
 */
public class FragmentRegisterAddTeamPrivate extends FragmentCreateComunityAddTeam {

    @Override
    protected String getTipoliga() {
        return ((JoinComunityActivity) getActivity()).getTipoliga();
    }

    @Override
    protected String getUrl() {
        return "https://game.example/api/v1/liga/unirse";
    }

    @Override
    protected JSONObject getDatos() throws JSONException {
        JoinComunityActivity host = (JoinComunityActivity) getActivity();
        JSONObject jobject = new JSONObject();
        jobject.put("idliga", host.getIdliga());
        jobject.put("iduser", host.getIduser());
        jobject.put("nombre_equipo", host.getNameTeam());
        return jobject;
    }
}
