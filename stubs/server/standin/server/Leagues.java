package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for the leagues: public leagues, create and join.
 */
final class Leagues {
    private Leagues() {
    }

    static void register() {
        // The public leagues the user is not in yet
        route("ligaSinPass/obtenerligasinpass", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> liga : db.where("ligas", "publica", "1")) {
                String idliga = liga.get("idliga");
                if (db.one("liga_has_user", "liga_idliga", idliga, "user_iduser", req.s("iduser")) == null) {
                    out.add(Db.row("idliga", idliga, "nombreliga", liga.get("nombreliga"),
                            "usuarios", String.valueOf(db.where("liga_has_user", "liga_idliga", idliga).size()),
                            "fecha_creado", liga.get("fecha_creado"), "ligasformato", liga.get("ligasformato"),
                            "metodo", liga.get("metodo"), "ligas_idligas", liga.get("ligas_idligas")));
                }
            }
            return datos(out);
        });
    }
}
