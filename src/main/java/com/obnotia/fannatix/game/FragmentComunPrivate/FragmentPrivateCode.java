/*
 * Reuses the one-field page as step 0 of joining a private league: the field holds the league
 * code, any non-empty trimmed text enables next, and siguiente POSTs the code with the user id. On
 * success the first entry of the reply's datos array fills the JoinComunityActivity's league id,
 * name, method and type, and the pager moves to page 1. On a 400 the server's mensaje is shown;
 * otherwise a generic error is shown. The next button is disabled while the request runs and
 * re-enabled in both callbacks.
 */
package com.obnotia.fannatix.game.FragmentComunPrivate;

import android.util.Base64;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Activities.JoinComunityActivity;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentRegisterComunityNameTeam;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page 0 of joining a private league: the league's code. The server finds the league (a wrong code
 * is refused with its mensaje, shown in a Toast) and its data goes to the host.
 */
public class FragmentPrivateCode extends FragmentRegisterComunityNameTeam {

    @Override
    protected int getHint() {
        return R.string.CodigoLiga;
    }

    @Override
    protected boolean isValidName(String name) {
        // Replaces the base rule of 4 to 8 characters without spaces, since a code may have any
        // length; the base page trims first, so an all-space entry still fails.
        return name.length() > 0;
    }

    @Override
    protected void siguiente(String codigo) {
        // This page only works inside JoinComunityActivity; the host is kept final so both
        // callbacks can fill it and show Toasts on it.
        final JoinComunityActivity host = (JoinComunityActivity) getActivity();
        String URL = "https://game.example/api/v1/ligaConPass/obtenerligaconpass";
        JSONObject jobject = new JSONObject();
        try {
            jobject.put("contrasena", codigo);
            jobject.put("iduser", host.getIduser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabled so a second tap cannot send the same code again while this request is pending.
        sigCampo.setEnabled(false);
        VolleySingleton.getInstance(host).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                sigCampo.setEnabled(true);
                try {
                    // Only the first league in datos is used; an empty or missing array throws
                    // JSONException, which is printed, and the pager stays on this page.
                    JSONObject liga = response.getJSONArray("datos").getJSONObject(0);
                    host.setIdliga(liga.getString("idliga"));
                    host.setNameLeague(liga.getString("nombreliga"));
                    host.setMetodo(liga.getString("metodo"));
                    // ligas_idligas becomes the host's league type, which the crest page on page 2
                    // uses to list clubs.
                    host.setTipoliga(liga.getString("ligas_idligas"));
                    host.setCurrentItem(1, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sigCampo.setEnabled(true);
                NetworkResponse errorRes = error.networkResponse;
                String mensaje = getResources().getString(R.string.ErrorServidor);
                // Only a 400 body is read for mensaje; other status codes, or no response at all
                // such as a timeout, keep the ErrorServidor text. The body is decoded with the
                // platform default charset.
                if (errorRes != null && errorRes.statusCode == 400) {
                    try {
                        mensaje = new JSONObject(new String(errorRes.data)).getString("mensaje");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(host, mensaje, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Volley's getParamsEncoding defaults to UTF-8, so the body is labelled
                // "application/json; charset=UTF-8".
                return "application/json; charset=" + getParamsEncoding();
            }
        });
    }
}
