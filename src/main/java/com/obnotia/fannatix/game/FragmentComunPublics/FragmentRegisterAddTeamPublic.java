/*
 * Last page of joining a public league: the same crest grid and POST as the base creation page,
 * but the club list follows the host's league type, the call goes to the join endpoint, and the
 * body carries the host's league id, user id and the team name from page 0. The base adds
 * img_equipo before sending.
 */
package com.obnotia.fannatix.game.FragmentComunPublics;

import com.obnotia.fannatix.game.Activities.Comunity_public_registerActivity;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentCreateComunityAddTeam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page 1 of joining a public league: the crest, then the user joins it.
 */
public class FragmentRegisterAddTeamPublic extends FragmentCreateComunityAddTeam {

    @Override
    protected String getTipoliga() {
        return ((Comunity_public_registerActivity) getActivity()).getTipoliga();
    }

    @Override
    protected String getUrl() {
        return "https://game.example/api/v1/liga/unirse";
    }

    @Override
    protected JSONObject getDatos() throws JSONException {
        Comunity_public_registerActivity host = (Comunity_public_registerActivity) getActivity();
        JSONObject jobject = new JSONObject();
        jobject.put("idliga", host.getIdliga());
        jobject.put("iduser", host.getIduser());
        jobject.put("nombre_equipo", host.getNameTeam());
        return jobject;
    }
}
