package standin.server;

/**
 * Registers every area's routes with the stand-in server.
 */
final class Entry {
    private Entry() {
    }

    static void register() {
        Leagues.register();
        Accounts.register();
        Players.register();
        MyTeam.register();
        Market.register();
        Shop.register();
        Community.register();
        Matchday.register();
        Stats.register();
        Settings.register();
    }
}
