/*
 * Holds the shared state of a game table for subclasses: one PlayerInfo and one Seat per seat, the
 * local seat index, and the round's countdown and turn flags. setRoom fills the seats from a
 * server list and shows the screen; seat joins and leaves pass through onSlotUpdate. Chat lines go
 * to the sender's PlayerInfo and to GameScreen.activeList. While the shared ChatBox is visible,
 * keys and soft keys go to it instead of BaseScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// A game-centre table: the seats, their players, the turn and the countdown (BettingScreen, AimScreen).
public abstract class RoomScreen extends BaseScreen implements ChatState {

    // Where a seat's player is drawn, by its position around the table (0 bottom = local player, 1 left, 2 top, 3 right).
    public static final class Seat {
        public int x;
        public int y;
        public int position;

        /**
         * Coordinates come from the current GameScreen sizes, and position 0 also reads
         * GameResources.cardImage; a position outside 0 to 3 leaves x and y as they were.
         */
        public final void setPosition(int position) {
            this.position = position;
            switch (position) {
                case 0:
                    x = 5;
                    y = GameScreen.screenHeight - BaseScreen.softKeyHeight - GameResources.cardImage.getHeight() - 40;
                    break;
                case 1:
                    x = 5;
                    y = GameScreen.centerY2 - 16;
                    break;
                case 2:
                    x = GameScreen.centerX + 10;
                    y = 24;
                    break;
                case 3:
                    x = GameScreen.screenWidth - 37;
                    y = GameScreen.centerY2 - 16;
                    break;
            }
        }
    }

    /**
     * Indexed by seat; entries stay null until setRoom, which is why indexOfPlayer checks for
     * null.
     */
    public PlayerInfo[] players;
    public Seat[] seats;
    /**
     * Keeps its old value if setRoom finds no seat with the local player's id.
     */
    public int mySeat;
    public int currentPlayer = -1;
    public int timeLeft;
    public int countdown;
    public long countdownTime;
    public int frameCount;
    public int betAmount;
    public int turnPlayerId = -1;
    public boolean inputEnabled;
    public boolean turnStarted;
    public PlayerInfo selectedPlayer;
    public Command menuCommand;

    public RoomScreen(int seatCount) {
        players = new PlayerInfo[seatCount];
        seats = new Seat[seatCount];
        for (int i = 0; i < seatCount; i++) {
            seats[i] = new Seat();
        }
        // Made once so setRoom can put back the same left soft key each time.
        menuCommand = new Command((byte) 0, new RoomMenuAction(this, 0));
    }

    // Packet 5: the players by seat and the table's bet; shows the table.
    public void setRoom(Vector list, int bet) {
        betAmount = bet;
        for (int i = 0; i < players.length; i++) {
            // Seats past the list's end get an empty PlayerInfo: a 4-seat table and a 2-entry list
            // leave seats 2 and 3 empty.
            players[i] = i < list.size() ? (PlayerInfo) list.elementAt(i) : new PlayerInfo();
            if (players[i].id == PlayerInfo.getInstance().id) {
                mySeat = i;
            }
        }
        // A new room opens with no game running.
        setPlaying(false);
        leftCommand = menuCommand;
        ChatBox.getInstance().owner = this;
        GameCanvas.setScreen(this);
    }

    public void addPlayer(PlayerInfo info, byte slot) {
        onSlotUpdate(info, slot);
    }

    public void removePlayer(int id) {
        int slot = indexOfPlayer(id);
        // An id not seated here changes nothing.
        if (slot != -1) {
            onSlotUpdate(new PlayerInfo(), slot);
        }
    }

    /**
     * slot must be a valid index into players.
     */
    public void onSlotUpdate(PlayerInfo p, int slot) {
        players[slot] = p;
    }

    // Packet 8: seconds before the next game starts.
    public void onStatus(byte seconds) {
        startCountdown(seconds);
    }

    public void onChat(int id, String text) {
        PlayerInfo p = findPlayer(id);
        // Lines from ids not at the table are dropped.
        if (p == null) {
            return;
        }
        p.addMessage(text);
        // The first line creates the list and starts its scroll at the screen's right edge.
        if (GameScreen.activeList == null) {
            GameScreen.activeList = new Vector();
            GameScreen.getInstance().scrollX = GameScreen.screenWidth;
        }
        GameScreen.activeList.addElement(new StringBuffer(String.valueOf(p.name)).append(": ").toString());
        GameScreen.activeList.addElement(text);
    }

    // Packet 22: a player's new money and a line about it.
    public void onPlayerEvent(int id, int money, String text) {
        PlayerInfo p = findPlayer(id);
        if (p != null) {
            p.money[0] = money;
            p.addMessage(text);
        }
        // The local PlayerInfo singleton is set too, even when no seat holds that id.
        if (id == PlayerInfo.getInstance().id) {
            PlayerInfo.getInstance().money[0] = money;
        }
    }

    public void startCountdown(byte seconds) {
        countdown = seconds;
        countdownTime = System.currentTimeMillis();
    }

    public void resetRound() {
        setPlaying(true);
        countdown = 0;
        frameCount = 0;
    }

    // A game is on: the turn timer runs (AimScreen.startTurn sets turnStarted itself).
    public boolean isPlaying() {
        return turnStarted;
    }

    public void setPlaying(boolean playing) {
        turnStarted = playing;
    }

    /**
     * Returns the first matching seat, or -1.
     */
    public int indexOfPlayer(int id) {
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null && players[i].id == id) {
                return i;
            }
        }
        return -1;
    }

    public PlayerInfo findPlayer(int id) {
        int slot = indexOfPlayer(id);
        return slot == -1 ? null : players[slot];
    }

    public void showMenu() {
        Vector commands = new Vector();
        commands.addElement(new Command("Chat", new RoomMenuAction(this, 1)));
        commands.addElement(new Command("Rời bàn", new RoomMenuAction(this, 2)));
        GameCanvas.menu.show(commands, 2);
    }

    // While the chat box is open the keys type into it and the soft keys are its commands.
    public void dispatchKey(int keyCode) {
        ChatBox chat = ChatBox.getInstance();
        if (chat.visible) {
            chat.textField.handleKey(keyCode);
            // Digits typed into the chat are cleared from keyPressed so later key reads do not act
            // on them too.
            if (keyCode >= '0' && keyCode <= '9') {
                GameCanvas.keyPressed[keyCode - '0'] = false;
            }
        }
    }

    public void handleInput() {
        ChatBox chat = ChatBox.getInstance();
        if (!chat.visible) {
            super.handleInput();
            return;
        }
        Command command = null;
        // Each soft key also answers a tap in a 30-pixel square at the bottom left, centre or
        // right.
        if (GameCanvas.keyPressed[GameCanvas.keyLeftSoft] || GameCanvas.pointerReleased && GameCanvas.isInside(0, GameScreen.screenHeight - 30, 30, 30)) {
            command = chat.leftCommand;
        } else if (GameCanvas.keyPressed[GameCanvas.keyFire] || GameCanvas.pointerReleased && GameCanvas.isInside(GameScreen.centerX - 15, GameScreen.screenHeight - 30, 30, 30)) {
            command = chat.centerCommand;
        } else if (GameCanvas.keyPressed[GameCanvas.keyRightSoft] || GameCanvas.pointerReleased && GameCanvas.isInside(GameScreen.screenWidth - 30, GameScreen.screenHeight - 30, 30, 30)) {
            command = chat.rightCommand;
        }
        // Keys are cleared whether or not a command matched, so a press acts at most once.
        GameCanvas.clearKeys();
        if (command != null) {
            command.action.execute();
        }
    }
}
