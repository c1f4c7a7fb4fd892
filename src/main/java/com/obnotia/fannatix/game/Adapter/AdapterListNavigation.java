package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.User_has_liga;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterListNavigation extends ArrayAdapter {
    private String posicionInList;
    /*Objetos*/
    private static final String TAG = "AdapterListNavigation";
    /*Variables*/
    List<User_has_liga> items;
    /*Constructor de la clase*/
    public AdapterListNavigation(Context context, String iduser, String posicion) {
        super(context, 0);
        posicionInList = posicion;
        String URL_BASE = "https://game.example/api/v1/liga_has_user/"+iduser;
        /*PARA JSONARRAY REQUEST*/
        requestQueue = Volley.newRequestQueue(context);
        jsArrayRequest = new JsonObjectRequest(
                Request.Method.GET, URL_BASE,null,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                items = parseJson(response);
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Respuesta en JSON: "+ error.getMessage());
            }
        }){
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
                return "application/json; charset=" + getParamsEncoding();
            }
        };
        /*AGREGANDO PETICION ARREGLO*/
        requestQueue.add(jsArrayRequest);
        /*FINAL PARA JSONARRAY REQUEST*/
    }
    /*Fin módulo  JSONArrayrequest*/
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getCount() {
        return items!=null ? items.size(): 0;
    }//nº Elementos
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // El patrón ViewHolder viene a solucionar que los List View sean lentos
        // Contexto actual, para saber que elemento hay implementado
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflar la vista, si no existe una (si es nula)
        View listItemView;
        if (convertView==null){
            listItemView = layoutInflater.inflate(R.layout.expansible_list_navigation, parent, false);
        }else{
            listItemView = convertView;
        }
        // Dentro del List View situar la posición actual
        User_has_liga liga = items.get(position);
        //--------------------------------------------------------------------------------------
        // ViewHolder. Si se nos crea una vista o porque ya existe
        ViewHolder viewHolder;
        if (listItemView!=null){
            //Hemos creado una nueva vista
            viewHolder = new ViewHolder();
            viewHolder.nombreliga = (TextView)listItemView.findViewById(R.id.list_myleague);
            viewHolder.puntos = (TextView)listItemView.findViewById(R.id.pos_nav_list);
            viewHolder.dinero = (TextView)listItemView.findViewById(R.id.dinero_nav_list);
            viewHolder.divider = (TextView)listItemView.findViewById(R.id.divider);
            viewHolder.idliga = (TextView)listItemView.findViewById(R.id.idliga_expans);
            viewHolder.iduser=(TextView)listItemView.findViewById(R.id.iduser_expans);
            viewHolder.contrasenaligas_list=(TextView)listItemView.findViewById(R.id.contrasenaligas_list);
            listItemView.setTag(viewHolder);
        }else{
            // Ya existe la vista, recuperar elementos
            viewHolder = (ViewHolder) listItemView.getTag();
        }
        //RELLENAR VISTA CON LA INFORMACIÓN DE LA LIGA
        viewHolder.nombreliga.setText(liga.getNombreliga());
        viewHolder.puntos.setText(String.valueOf(liga.getPuntos()+ " "+getContext().getResources().getString(R.string.points)));
        viewHolder.dinero.setText(String.valueOf( NumberFormat.getNumberInstance(Locale.ENGLISH).format( liga.getDinero())));
        viewHolder.iduser.setText(liga.getIduser());
        viewHolder.idliga.setText(liga.getId_liga());
        viewHolder.contrasenaligas_list.setText(liga.getPassword());
        //Comprobación del activado en la lista del expandible
        if(position==Integer.parseInt(posicionInList)){//Si seleccionamos la lista activa
        //pintamos color blanco
        viewHolder.nombreliga.setTextColor(Color.WHITE);
        viewHolder.divider.setVisibility(View.VISIBLE);
        viewHolder.puntos.setTextColor(Color.WHITE);
        //Si el dinero actual es menor al medio, pinta de color amarillo el dinero.
        if(liga.getDinero()<=8550200 && liga.getDinero()>=1000000){
            viewHolder.dinero.setTextColor(Color.YELLOW);
        }else if (liga.getDinero()>=8550201){
            viewHolder.dinero.setTextColor(Color.parseColor("#FF27AA5E"));
        }else{
            //el dinero es menor al millon
            viewHolder.dinero.setTextColor(Color.RED);
        }
        }else{
        //las demás ligas con los colores de la fila sin activar
        viewHolder.nombreliga.setTextColor(Color.parseColor("#FFB0BEC5"));
        viewHolder.divider.setVisibility(View.GONE);
        viewHolder.puntos.setTextColor(Color.parseColor("#FFB0BEC5"));
        viewHolder.dinero.setTextColor(Color.parseColor("#FFB0BEC5"));
        }
        return listItemView;
    }
    /**
     * ViewHolder, contiene cada uno de los elementos individuales de layout
     */
    static class ViewHolder {
        TextView nombreliga,dinero,puntos,divider,idliga,iduser,contrasenaligas_list;
    }

    /*Método para trabajar con objetos JSON*/
    public List<User_has_liga> parseJson(JSONObject jsonObject) {
        List<User_has_liga> posts = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datos");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject objeto = jsonArray.getJSONObject(i);
                    String iduser = objeto.getString("user_iduser");
                    String user_nombre_user=objeto.getString("nombre_user");
                    String liga_idliga = objeto.getString("liga_idliga");
                    String nombreliga = objeto.getString("nombreliga");
                    String nombre_equipo = objeto.getString("nombre_equipo");
                    int dinero = Integer.parseInt(objeto.getString("dinero"));
                    int puntos = Integer.parseInt(objeto.getString("puntos"));
                    String imagen=objeto.getString("img_equipo");
                    String password=objeto.getString("contrasenya");
                    int veceprimero=Integer.parseInt(objeto.getString("veces_primero"));
                    User_has_liga post = new User_has_liga(iduser,user_nombre_user,liga_idliga,nombreliga,veceprimero,nombre_equipo,dinero,puntos,imagen,password);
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
    /*PARA JSONARRAY REQUEST*/
    private RequestQueue requestQueue;//Peticiones sin GSON,Para GSON Usar sIngleton
    JsonObjectRequest jsArrayRequest;
    /*********************************************FIN JSONARRAYREQUEST************************/
}
