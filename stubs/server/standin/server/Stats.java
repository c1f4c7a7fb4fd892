package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.route;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

/**
 * Stand-in routes for the statistics of a competition (body {"tipoliga": n}): the day's value
 * changes (today's precio_valor against historial_valor's valorayer), the catalogue's clauses, the
 * average points per matchday played and the unavailable players (jugadores' estado and disponible,
 * as the player profile reads them). The dashboard's lists hold five rows; the full list of
 * unavailable players is ordered by club.
 */
final class Stats {
    private static final int FILAS = 5;

    private Stats() {
    }

    static void register() {
        route("Estadisticas/ObtenerSubidasDiarias", req -> mejores(req.s("tipoliga"), Stats::variacion, Stats::valores));
        route("Estadisticas/ObtenerBajadasDiarias", req -> mejores(req.s("tipoliga"), j -> -variacion(j), Stats::valores));
        route("Estadisticas/ObtenerClausulaMasAltas", req -> mejores(req.s("tipoliga"), j -> Players.clausulaBase(j), Stats::clausula));
        route("Estadisticas/ObtenerClausulaMasBajas", req -> mejores(req.s("tipoliga"), j -> 1.0 / Players.clausulaBase(j), Stats::clausula));
        route("Estadisticas/MayoresMediasJugadores", req -> mejores(req.s("tipoliga"), Stats::media,
                j -> Db.row("Mediapuntos", String.valueOf(media(j)))));
        route("Estadisticas/ObtenerLesionados", req -> datos(bajas(req.s("tipoliga"), FILAS)));
        route("Estadisticas/ObtenerTodosLesionados", req -> datos(bajas(req.s("tipoliga"), Integer.MAX_VALUE)));
    }

    /** The five players of the competition with the highest positive values of the key (the lowest clause has the highest inverse). */
    private static Object mejores(String competicion, ToDoubleFunction<Map<String, String>> clave,
            Function<Map<String, String>, Map<String, String>> campos) {
        List<Map<String, String>> jugadores = new ArrayList<>();
        for (Map<String, String> j : jugadoresDe(competicion)) {
            if (clave.applyAsDouble(j) > 0) {
                jugadores.add(j);
            }
        }
        jugadores.sort(Comparator.comparingDouble(clave).reversed());
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> j : jugadores.subList(0, Math.min(FILAS, jugadores.size()))) {
            Map<String, String> fila = Db.row("idjugador", j.get("idjugador"), "nombre", j.get("nombre"), "posicion", j.get("posicion"),
                    "img_equipo", db.one("equipos", "idequipo", j.get("idequipo")).get("img_equipo"));
            fila.putAll(campos.apply(j));
            out.add(fila);
        }
        return datos(out);
    }

    private static List<Map<String, String>> jugadoresDe(String competicion) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> j : db.all("jugadores")) {
            if (db.one("equipos", "idequipo", j.get("idequipo"), "competicion", competicion) != null) {
                out.add(j);
            }
        }
        return out;
    }

    private static String ayer(Map<String, String> j) {
        Map<String, String> historial = db.one("historial_valor", "jugador_idjugador", j.get("idjugador"));
        return historial == null ? j.get("precio_valor") : historial.get("valorayer");
    }

    private static double variacion(Map<String, String> j) {
        return Long.parseLong(j.get("precio_valor")) - Long.parseLong(ayer(j));
    }

    private static Map<String, String> valores(Map<String, String> j) {
        return Db.row("valorActual", j.get("precio_valor"), "valorAyer", ayer(j));
    }

    private static Map<String, String> clausula(Map<String, String> j) {
        return Db.row("clausula", String.valueOf(Players.clausulaBase(j)));
    }

    private static double media(Map<String, String> j) {
        List<Map<String, String>> jornadas = db.where("puntos_jornada", "jugador_idjugador", j.get("idjugador"));
        return jornadas.isEmpty() ? 0 : Double.parseDouble(j.get("puntos")) / jornadas.size();
    }

    /** The injured, doubtful or unavailable players of the competition, by club. */
    private static List<Map<String, String>> bajas(String competicion, int limite) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> j : jugadoresDe(competicion)) {
            if (!(j.get("estado").equals("0") && j.get("disponible").equals("0"))) {
                Map<String, String> equipo = db.one("equipos", "idequipo", j.get("idequipo"));
                String vuelta = j.getOrDefault("dur_lesion", "null");
                out.add(Db.row("idjugador", j.get("idjugador"), "nombre", j.get("nombre"), "posicion", j.get("posicion"),
                        "idequipo", j.get("idequipo"), "nombre_equipo", equipo.get("nombre_equipo"), "img_equipo", equipo.get("img_equipo"),
                        "estado", j.get("estado"), "disponible", j.get("disponible"), "fecha_lesion", vuelta.equals("null") ? null : vuelta));
            }
        }
        out.sort(Comparator.comparingInt(f -> Integer.parseInt(f.get("idequipo"))));
        return out.subList(0, Math.min(limite, out.size()));
    }
}
