/*
 * Lists leagues for a user by posting {"iduser": ...} to a fixed endpoint from the constructor,
 * through a Volley queue created for this adapter. parseJson turns each element of the response's
 * "datos" array into a Liga, then items is replaced and the list notified; getCount reports 0
 * until then. getView fills one row per Liga and picks the method text from the league type
 * string. The request's anonymous subclass adds JSON and Basic-auth headers.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Liga;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backed by items rather than ArrayAdapter's internal list, so getCount and getItem are overridden
 * to read it.
 */
public class AdapterLigasPublicas extends ArrayAdapter implements Filterable {
    /*Objetos*/
    private static final String TAG = "PostAdapter";
    /*Variables*/
    List<Liga> items;
    /*Constructor de la clase*/
    public AdapterLigasPublicas(Context context, final String usuario_iduser) throws JSONException {
        // Layout resource 0 because getView inflates list_view_ligas_publicas itself.
        super(context, 0);
        JSONObject jobject = new JSONObject();
        //-----------DATOS PREPARADOS-------------------
        jobject.put("iduser",usuario_iduser);
        String URL_BASE = "https://game.example/api/v1/ligaSinPass/obtenerligasinpass";
        //-----------------------------------
        /*PARA JSONARRAY REQUEST*/
        requestQueue = Volley.newRequestQueue(context);
        // A JsonObjectRequest: the response root is an object, and the league array sits under its
        // "datos" key, which parseJson reads.
        jsArrayRequest = new JsonObjectRequest(
                Request.Method.POST, URL_BASE,jobject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Replaces the whole list on each response. If "datos" is missing,
                        // parseJson returns an empty list, so earlier rows are dropped rather than
                        // kept.
                        items = parseJson(response);
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; on a first failure items stays null and the list
                        // shows no rows.
                        Log.d(TAG, "Error Respuesta en JSON: "+ error.getMessage());
                    }
                }){
            // getContext() here resolves to the enclosing adapter's method, since Volley's Request
            // has none. The credentials come from the username_api and pass_api string resources.
            @Override
            public Map<String, String> getHeaders() {
                Map<String,String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept","application/json");
                headers.put("Content-Type","application/json");
                String credentials = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }
            @Override
            public String getBodyContentType() {
                // getParamsEncoding() is Volley's request encoding, UTF-8 by default, giving
                // "application/json; charset=UTF-8".
                return "application/json; charset=" + getParamsEncoding();
            }
        };
        /*FIN JSONARRAY REQUEST*/
        /*AGREGANDO PETICION ARREGLO*/
        requestQueue.add(jsArrayRequest);
        /*FINAL PARA JSONARRAY REQUEST*/
    }
    @Override
    public int getCount() {
        // Returns 0 until the first response, which keeps getItem and getView from reading a null
        // list.
        return items!=null ? items.size(): 0;
    }//nº Elementos
    @Override
    public Object getItem(int position) {
        // Returns the Liga itself; only valid for positions below getCount.
        return items.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // El patrón ViewHolder viene a solucionar que los List View sean lentos

        // Contexto actual, para saber que elemento hay implementado
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflar la vista, si no existe una (si es nula)
        View listItemView;
        if (convertView==null){
            listItemView = layoutInflater.inflate(R.layout.list_view_ligas_publicas, parent, false);
        }else{
            listItemView = convertView;
        }

        // Dentro del List View situar la posición actual
        Liga liga = items.get(position);
        //--------------------------------------------------------------------------------------
        // ViewHolder. Si se nos crea una vista o porque ya existe
        ViewHolder viewHolder;
        if (listItemView!=null){
            //Hemos creado una nueva vista
            viewHolder = new ViewHolder();
            viewHolder.textoTitulo = (TextView)listItemView.findViewById(R.id.NombreLiga);
            viewHolder.textoDescripcion = (TextView)listItemView.findViewById(R.id.Tipoliga);
            viewHolder.numeroJugadores = (TextView)listItemView.findViewById(R.id.Usuarios);
            viewHolder.fechacreado = (TextView) listItemView.findViewById(R.id.FechaCreado);
            viewHolder.metodo = (TextView) listItemView.findViewById(R.id.MetodoLiga_publicas);
            viewHolder.idliga = (TextView) listItemView.findViewById(R.id.Idliga_ligaspublicas);
            viewHolder.ligas_idligas = (TextView) listItemView.findViewById(R.id.ligas_idligas_publicas);
            listItemView.setTag(viewHolder);
        }else{
            // Ya existe la vista, recuperar elementos
            viewHolder = (ViewHolder) listItemView.getTag();
        }
        //RELLENAR VISTA CON LA INFORMACIÓN DE LA LIGA
        viewHolder.textoTitulo.setText(liga.getNombre());
        // The type string is compared exactly. A value other than "0jugadores" or "14jugadores"
        // leaves metodo's text untouched, and a null type throws NullPointerException.
        if((liga.getTipoliga()).equals("0jugadores")){
            viewHolder.metodo.setText(getContext().getResources().getString(R.string.cienmllYcerojug));
        }else if((liga.getTipoliga()).equals("14jugadores")){
            viewHolder.metodo.setText(getContext().getResources().getString(R.string.catorcejugYvalorRestante));
        }
        viewHolder.textoDescripcion.setText(liga.getLigaFormato());
        viewHolder.numeroJugadores.setText(liga.getUsuarios());
        // The creation date is shown after the localized Creado label, joined by a single space.
        viewHolder.fechacreado.setText(getContext().getResources().getString(R.string.Creado) + " "+liga.getFechaCreado());
        viewHolder.idliga.setText(liga.getIdliga());
        viewHolder.ligas_idligas.setText(liga.getLigas_idligas());
        return listItemView;
    }
    /**
     * ViewHolder, contiene cada uno de los elementos individuales de layout
     */
    static class ViewHolder {
        TextView textoTitulo;
        TextView textoDescripcion;
        TextView numeroJugadores;
        TextView fechacreado;
        TextView metodo;
        TextView idliga;
        TextView ligas_idligas;
    }
    /*Método para trabajar con objetos JSON*/
    public List<Liga> parseJson(JSONObject jsonObject) {
        List<Liga> posts = new ArrayList<>();
        try {
            // A missing "datos" key jumps to the outer catch and returns the empty list. A
            // malformed element is logged and skipped by the inner catch, so the remaining
            // elements still load.
            JSONArray jsonArray = jsonObject.getJSONArray("datos");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // All seven keys are read with getString, which throws when a key is absent,
                    // so one missing field drops the whole element. For example, three elements
                    // where the second lacks "metodo" give a two-item list.
                    JSONObject objeto = jsonArray.getJSONObject(i);
                    String idliga = objeto.getString("idliga");
                    String nombreliga = objeto.getString("nombreliga");
                    String usuarios = objeto.getString("usuarios");
                    String fecha = objeto.getString("fecha_creado");
                    String ligasformato = objeto.getString("ligasformato");
                    String metodo = objeto.getString("metodo");
                    String ligas_idligas = objeto.getString("ligas_idligas");
                    // Argument order matters: ligas_idligas goes first and idliga second, unlike
                    // the order in which the keys are read.
                    Liga post = new Liga(ligas_idligas, idliga, nombreliga, metodo, usuarios, fecha,ligasformato);
                    posts.add(post);
                } catch (JSONException e) {
                    Log.e(TAG, "Error de parsing: " + e.getMessage());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return posts;
    }
    /*Fin Módulo JsonArrayRequest*/
    /*PARA JSONARRAY REQUEST*/
    private RequestQueue requestQueue;//Peticiones sin GSON,Para GSON Usar sIngleton
    JsonObjectRequest jsArrayRequest;
    /*********************************************FIN JSONARRAYREQUEST************************/
}
