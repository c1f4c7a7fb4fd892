package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.estado;
import static standin.server.GameServer.refuse;
import static standin.server.GameServer.route;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for the league screen: the classification, the news (noticias: comments,
 * transfers and the notices of a paid matchday, newest first), the payouts of a matchday
 * (pagos_jornada: points and money of each team), my earnings, and a rival's team. A transfer
 * (metodoVenta 1 sold to the market, 2 bought from it, 3 clause paid) is written by the route
 * that makes it, through fichaje.
 */
final class Community {
    private Community() {
    }

    static void register() {
        route("Miliga/obtenerclasificacion", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            String liga = req.s("liga_id");
            for (Map<String, String> m : db.where("liga_has_user", "liga_idliga", liga)) {
                Map<String, String> club = db.one("equipos", "img_equipo", m.get("img_equipo"));
                out.add(Db.row("user_iduser", m.get("user_iduser"), "liga_idliga", liga,
                        "nombreliga", db.one("ligas", "idliga", liga).get("nombreliga"), "nombre_equipo", m.get("nombre_equipo"),
                        "veces_primero", m.get("veces_primero"), "puntos", m.get("puntos"), "img_equipo", m.get("img_equipo"),
                        "valor_equipo", String.valueOf(plantilla(m.get("user_iduser"), liga)[0]),
                        "idequipo", club == null ? "0" : club.get("idequipo")));
            }
            out.sort((a, b) -> Integer.parseInt(b.get("puntos")) - Integer.parseInt(a.get("puntos")));
            return datos(out);
        });
        route("comentario/Getfeedback", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> n : db.where("noticias", "liga_idliga", req.s("id_liga"))) {
                Map<String, String> fila = new LinkedHashMap<>(n);
                Map<String, String> m = db.one("liga_has_user", "user_iduser", n.get("user_iduser"), "liga_idliga", n.get("liga_idliga"));
                Map<String, String> j = db.one("jugadores", "idjugador", n.get("idjugador"));
                if (m != null) {
                    fila.put("nombre_equipo", m.get("nombre_equipo"));
                    fila.put("img_equipo", m.get("img_equipo"));
                }
                if (j != null) {
                    fila.put("nombre", j.get("nombre"));
                    fila.put("img", j.get("img"));
                }
                out.add(fila);
            }
            out.sort((a, b) -> b.get("fecha").compareTo(a.get("fecha")));
            return datos(out);
        });
        route("comentario/insertarComentario", req -> {
            db.insert("noticias", "idcomentario", db.nextId("noticias", "idcomentario"), "liga_idliga", req.s("idliga"),
                    "user_iduser", req.s("userid"), "tipoComent", "COMENTUSER", "texto", req.s("comentario"),
                    "idjugador", "null", "fecha", ahora());
            return estado(true);
        });
        // DELETE comentario/{idcomentario}: only a comment is deleted
        route("comentario/", req -> estado(db.delete("noticias", "idcomentario", req.rest, "tipoComent", "COMENTUSER") > 0));
        route("comentario/GetPayments", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("pagos_jornada", "liga_idliga", req.s("id_liga"), "idjornada", req.s("idjornada"))) {
                out.add(Db.row("nombre", db.one("liga_has_user", "user_iduser", p.get("user_iduser"), "liga_idliga", p.get("liga_idliga"))
                        .get("nombre_equipo"), "puntos", p.get("dinero")));
            }
            return datos(out);
        });
        route("Miliga/loadHistoryEarnings", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("pagos_jornada", "liga_idliga", req.s("liga_id"), "user_iduser", req.s("iduser"))) {
                out.add(Db.row("idjornada", p.get("idjornada"), "puntos_for_dinero", p.get("dinero"), "puntua", p.get("puntos")));
            }
            return datos(out);
        });
        route("PerfilUsuarioEquipo/HeadboardTeam", req -> {
            Map<String, String> m = db.one("liga_has_user", "user_iduser", req.s("idUser"), "liga_idliga", req.s("ligaid"));
            if (m == null) {
                throw refuse("El usuario no está en esta liga");
            }
            long[] p = plantilla(req.s("idUser"), req.s("ligaid"));
            return Db.row("img_equipo", "/equipos" + m.get("img_equipo"), "puntos", m.get("puntos"), "valorEquipo", String.valueOf(p[0]),
                    "numJugadores", String.valueOf(p[2]), "valorclausula", String.valueOf(p[1]));
        });
        route("PerfilUsuarioEquipo/ObtenerJugadoresEquipo", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("jugador_has_user", "user_iduser", req.s("idUser"), "liga_idliga", req.s("ligaid"))) {
                Map<String, String> fila = Players.fila(db.one("jugadores", "idjugador", p.get("jugador_idjugador")));
                fila.put("clausula", p.get("clausula"));
                out.add(fila);
            }
            return datos(out);
        });
    }

    /** The news of a transfer made now in the league. */
    static void fichaje(String liga, String idjugador, String user, String metodo, String precio) {
        db.insert("noticias", "idcomentario", db.nextId("noticias", "idcomentario"), "liga_idliga", liga, "user_iduser", user,
                "tipoComent", "FICHAJES", "idjugador", idjugador, "metodoVenta", metodo, "valorVentaJugador", precio, "fecha", ahora());
    }

    private static String ahora() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The value, the clauses and the number of the players a user owns in a league. */
    private static long[] plantilla(String user, String liga) {
        long[] p = new long[3];
        for (Map<String, String> o : db.where("jugador_has_user", "user_iduser", user, "liga_idliga", liga)) {
            p[0] += Long.parseLong(db.one("jugadores", "idjugador", o.get("jugador_idjugador")).get("precio_valor"));
            p[1] += Long.parseLong(o.get("clausula"));
            p[2]++;
        }
        return p;
    }
}
