package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.estado;
import static standin.server.GameServer.route;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for the matchday and its matches: which matchday is current, its matches, the
 * league's classification for it and a manager's line-up points in it; a match's header, its
 * players' points, its statistics (estadisticas_partido) and its comments (comentarios_partidos).
 * A player's points in a matchday are his row in puntos_jornada, his goals, assists, cards and
 * substitutions his row in eventos_jornada. A club starts the same 4-3-3 eleven of its squad (seed
 * order); its other five are the substitutes. A manager's line-up in any matchday is the one he has
 * now (alineaciones): the stand-in keeps no history of line-ups.
 */
final class Matchday {
    private Matchday() {
    }

    /** partidos.estado in the order of the app's status codes "0" to "4". */
    private static final List<String> ESTADOS = Arrays.asList("por_jugar", "en_directo", "descanso", "finalizado", "aplazado");
    private static final String[] DIAS = {"Lunes", "Martes", "Miercoles", "Jueves", "Viernes", "Sabado", "Domingo"};
    /** Squad indexes: the eleven (PT, LI, DFC, DFC, LD, MCD, MC, MCO, EI, DC, ED), then the bench. */
    private static final int[] ORDEN = {0, 2, 3, 4, 5, 6, 8, 11, 12, 13, 15, 1, 7, 9, 10, 14};

    static void register() {
        route("Jornada/obtenerJornadaActual", req -> Db.row("idjornada", db.one("jornadas", "estado", "actual").get("idjornada")));
        route("Jornada/obtenerPartidosJornada", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("partidos", "jornada", req.s("idjornada"))) {
                if (db.one("equipos", "idequipo", p.get("idequipo_local"), "competicion", req.s("id_liga")) != null) {
                    Map<String, String> fila = partido(p);
                    fila.put("partido_idpartido", p.get("idpartido"));
                    fila.put("idequipolocal", p.get("idequipo_local"));
                    fila.put("idequipovisitante", p.get("idequipo_visitante"));
                    fila.put("hora_partido", p.get("hora_partido"));
                    String fecha = p.get("fecha_partido");
                    fila.put("fecha_partido", fecha.equals("null") ? fecha : DIAS[LocalDate.parse(fecha).getDayOfWeek().getValue() - 1]);
                    out.add(fila);
                }
            }
            return datos(out);
        });
        route("partidos/obtenerpartido", req -> {
            Map<String, String> p = db.one("partidos", "idpartido", req.s("idpartido"));
            Map<String, String> fila = partido(p);
            fila.put("idlocal", p.get("idequipo_local"));
            fila.put("idvisitante", p.get("idequipo_visitante"));
            fila.put("fecha_partido", p.get("fecha_partido") + " " + p.get("hora_partido"));
            return datos(Arrays.asList(fila));
        });
        // A match not played yet has no points
        route("partidos/obtenerpuntuaciones", req -> {
            Map<String, String> p = db.one("partidos", "idpartido", req.s("idpartido"));
            List<Map<String, String>> out = new ArrayList<>();
            List<Map<String, String>> plantilla = db.where("jugadores", "idequipo", req.s("idequipo"));
            for (int i = 0; !p.get("goles_local").equals("null") && i < ORDEN.length && ORDEN[i] < plantilla.size(); i++) {
                out.add(jugador(plantilla.get(ORDEN[i]).get("idjugador"), p.get("jornada")));
            }
            return datos(out);
        });
        route("StatsMatches/", req -> {
            Map<String, String> stats = db.one("estadisticas_partido", "idpartido", req.rest);
            return stats == null ? estado(false) : Map.of("estado", "1", "datos", Arrays.asList(stats));
        });
        route("comentariosPartidos/obtenercomentariospartidos", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : db.where("comentarios_partidos", "idpartido", req.s("idpartido"))) {
                Map<String, String> fila = Db.row("nombre_user", db.one("usuarios", "iduser", c.get("iduser")).get("nombre_user"));
                fila.putAll(c);
                out.add(fila);
            }
            return datos(out);
        });
        route("Jornada/ObtenerClasificacion", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : db.where("liga_has_user", "liga_idliga", req.s("id_liga"))) {
                int puntos = 0, jugados = 0;
                for (Map<String, String> a : db.where("alineaciones", "user_iduser", m.get("user_iduser"), "liga_idliga", req.s("id_liga"))) {
                    Map<String, String> pj = db.one("puntos_jornada", "jugador_idjugador", a.get("jugador_idjugador"), "jornada", req.s("idjornada"));
                    if (pj != null) {
                        puntos += Integer.parseInt(pj.get("puntos"));
                        jugados++;
                    }
                }
                out.add(Db.row("user_iduser", m.get("user_iduser"), "nombre_equipo", m.get("nombre_equipo"), "img_equipo", m.get("img_equipo"),
                        "puntos", String.valueOf(puntos), "jugadores_jugados", String.valueOf(jugados), "jornada_idjornada", req.s("idjornada")));
            }
            out.sort((a, b) -> Integer.parseInt(b.get("puntos")) - Integer.parseInt(a.get("puntos")));
            return datos(out);
        });
        route("Jornada/obtenerAlineacionTitulares", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : db.where("alineaciones", "user_iduser", req.s("iduser"), "liga_idliga", req.s("id_liga"))) {
                Map<String, String> fila = jugador(a.get("jugador_idjugador"), req.s("idjornada"));
                fila.put("ImgName", a.get("ImgName"));
                out.add(fila);
            }
            return datos(out);
        });
    }

    /** A match's clubs, crests, score ("-" before it is played) and status code. */
    private static Map<String, String> partido(Map<String, String> p) {
        Map<String, String> local = db.one("equipos", "idequipo", p.get("idequipo_local"));
        Map<String, String> vis = db.one("equipos", "idequipo", p.get("idequipo_visitante"));
        boolean jugado = !p.get("goles_local").equals("null");
        return Db.row("nomlocal", local.get("nombre_equipo"), "nomvis", vis.get("nombre_equipo"),
                "imglocal", local.get("img_equipo"), "imgvis", vis.get("img_equipo"),
                "resultado_local", jugado ? p.get("goles_local") : "-", "resultado_vis", jugado ? p.get("goles_visitante") : "-",
                "estado", String.valueOf(ESTADOS.indexOf(p.get("estado"))));
    }

    /** A player's points (0 when he has none yet) and events in a matchday. */
    private static Map<String, String> jugador(String id, String jornada) {
        Map<String, String> j = db.one("jugadores", "idjugador", id);
        Map<String, String> pj = db.one("puntos_jornada", "jugador_idjugador", id, "jornada", jornada);
        Map<String, String> ev = db.one("eventos_jornada", "jugador_idjugador", id, "jornada", jornada);
        Map<String, String> fila = Db.row("idjugador", id, "nombre", j.get("nombre"), "img", j.get("img"), "posicion", j.get("posicion"),
                "equipo_idequipo", j.get("idequipo"), "puntos", pj == null ? "0" : pj.get("puntos"));
        String[][] claves = {{"gol", "gol"}, {"asistencia", "asistencias"}, {"tipotarjeta", "tipotarjeta"}, {"sustitucion", "sustitucion"},
            {"goles_penalti", "gol_penalti"}, {"goles_enpropia", "gol_en_propia"}};
        for (String[] c : claves) {
            fila.put(c[0], ev == null || ev.get(c[1]) == null ? "0" : ev.get(c[1]));
        }
        return fila;
    }
}
