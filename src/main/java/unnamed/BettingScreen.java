/*
 * Runs the card-table screen as a single shared instance that server events drive and that a
 * per-frame loop animates, takes input for and draws. startRound, onCardsPlayed, onPass,
 * onGameResult and endGame change the shared state: the local hand vector, the cards on the table,
 * the seat positions, the current player and the turn timer. Each frame, handleInput moves the
 * selection and raises or lowers hand cards, recording raised cards in slotState. Then update
 * moves the cards and counts the turn timer down, and paint draws everything. getInstance must
 * create the screen before any other call, and release drops it so the next getInstance builds a
 * fresh one.
 */
package unnamed;

import java.util.Vector;


import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.GameMidlet;

// Card table screen: the local hand, the cards played on the table, the seats and the turn timer.
public final class BettingScreen extends RoomScreen {

    /**
     * Passed to BackgroundPainter.checkInstantWin at the start of each round. It is cleared when
     * the local player passes or when a round opens on another player's turn.
     */
    public boolean autoPlay;
    /**
     * False only when the local player already held the turn and setTurn gives it to them again;
     * other classes read it through isChanged.
     */
    private boolean turnChanged;

    Command skipButton;             // "Bỏ lượt" (pass)
    private Command playButton;     // "Đánh" (play the selected cards)
    private Command clearButton;    // "Bỏ chọn" (clear the selection)

    private Vector tableCards;      // cards played on the table (Card)
    private Vector cards;           // local player's hand (Card, value -1 is skipped)

    /**
     * Indexed by hand position, with room for maxSlots (13) entries. A keyUp stores the raised
     * card's value here and a keyDown puts -1 back; clearSlots resets every entry.
     */
    public byte[] slotState;        // per hand card: -1 = not selected, else the card value
    /**
     * Set only when another player plays; startRound and a full-clear pass set it back to null.
     */
    public byte[] pendingCards;     // cards last played by another player
    /**
     * Indexed by the seat index from indexOfPlayer. startRound sets all four entries to 13 and
     * each play overwrites one with the server's count.
     */
    private byte[] seatCardsLeft;   // per seat: cards left in that player's hand
    /**
     * Indexed by seat position, not seat index. Position 0 is bottom centre, 1 is the left edge, 2
     * is top centre at y 60, and 3 is the right edge.
     */
    private int[] timerX;           // timer label position per seat position
    private int[] timerY;

    private int defaultTime;        // turn time
    private int maxSlots;           // cards in a full hand

    /**
     * Index into cards, or -1 when nothing is selected; paint draws the pointer icon above this
     * card.
     */
    public int selectedIndex;
    private int cardSpacingBetweenCards;  // horizontal layout step for hand
    private int minSpacing;
    private int compactSpacing;     // step used when a full hand doesn't fit the screen
    /**
     * The value 99 works as "no card yet"; layoutCards lowers it to the smallest real card value
     * in the hand.
     */
    int minValue;                   // lowest card value in the hand

    private int infoX;
    private int infoY;
    /**
     * shakeOffset and shakeCounter make the selection pointer hop. See the trace in paint.
     */
    private int shakeOffset;
    private int shakeCounter;

    private static BettingScreen instance;

    private BettingScreen(int slots) {
        super(4);
        tableCards = new Vector();
        cards = new Vector();
        selectedIndex = -1;
        turnChanged = true;
        defaultTime = 30;
        maxSlots = 13;
        minValue = 99;
        shakeOffset = 5;
        shakeCounter = 0;
        seatCardsLeft = new byte[4];
        timerX = new int[4];
        timerY = new int[4];
        // Timer label anchors for the four positions. The bottom one sits 40 px above the soft
        // keys, the side ones sit near the vertical centre, and the right one sits a card width
        // plus 30 px in from the right edge.
        timerY[0] = GameScreen.screenHeight - BaseScreen.softKeyHeight - 40;
        timerY[1] = GameScreen.centerY2 - 30 + 25;
        timerY[3] = timerY[1];
        timerY[2] = 60;
        timerX[0] = GameScreen.centerX - 35;
        timerX[1] = 44;
        timerX[2] = timerX[0];
        timerX[3] = GameScreen.screenWidth - 30 - GameResources.cardImage.getWidth();
        clearButton = new Command("Bỏ chọn", new SelectCardListener(this));
        playButton = new Command("Đánh", new PassListener(this));
        skipButton = new Command("Bỏ lượt", new SkipTurnListener(this));
        new Command("Tiếp tục", new PlayListener(this));
        // Normal hand step is three quarters of a card width, and the floor is a quarter width.
        // For example, with 40 px cards a full hand of 13 needs 390 px. On a 240 px screen the
        // step drops to 240/13 = 18, which stays above the floor of 10.
        cardSpacingBetweenCards = GameResources.cardImage.getWidth() * 3 / 4;
        minSpacing = GameResources.cardImage.getWidth() / 4;
        compactSpacing = cardSpacingBetweenCards;
        if (GameScreen.screenWidth < cardSpacingBetweenCards * maxSlots) {
            compactSpacing = GameScreen.screenWidth / maxSlots;
            if (compactSpacing < minSpacing) {
                compactSpacing = minSpacing;
            }
        }
        slotState = new byte[maxSlots];
        // slotState must be allocated just above, because clearSlots writes every entry.
        clearSlots();
    }

    public static BettingScreen getInstance() {
        if (instance == null) {
            instance = new BettingScreen(4);
        }
        return instance;
    }

    public final void setRoom(Vector players, int bet) {
        super.setRoom(players, bet);
        // The left soft key shows the room menu; the seats are then placed around the local
        // player.
        leftCommand = menuCommand;
        refreshSlots();
    }

    public final void clearSlots() {
        for (int i = 0; i < maxSlots; i++) {
            slotState[i] = -1;
        }
    }

    // Places each occupied seat by its distance from the local player's seat.
    public final void refreshSlots() {
        // Seats are placed by clockwise distance from the local seat. For example, with 4 seats
        // and mySeat 2, seats 2, 3, 0 and 1 get positions 0, 1, 2 and 3. Seats that are empty or
        // have id -1 keep their old position, but the local seat is always set to 0.
        int n = players.length;
        seats[mySeat].setPosition(0);  // local player at position 0 (screen bottom)
        for (int i = 0; i < n; i++) {
            int slotIdx = (mySeat + i) % n;
            PlayerInfo player = players[slotIdx];
            if (player != null && player.name.length() > 0 && player.id != -1) {
                seats[slotIdx].setPosition(i);
            }
        }
    }

    // Start a round: layout hand, reset pile, set first player.
    public final void startRound(int firstPlayer, byte timeSeconds, Vector hand) {
        // Closes any dialog and re-places the seats before resetting round state, so timer labels
        // use the current positions.
        GameCanvas.closeDialog();
        refreshSlots();
        resetRound();
        seatCardsLeft[3] = 13;
        seatCardsLeft[2] = 13;
        seatCardsLeft[1] = 13;
        seatCardsLeft[0] = 13;
        pendingCards = null;
        tableCards.removeAllElements();
        // The caller's vector becomes the hand itself, so the removals in onCardsPlayed change
        // that same vector.
        cards = hand;
        layoutCards();
        // If the dealt hand qualifies under checkInstantWin, the server is told at once, before
        // the first turn is set.
        if (BackgroundPainter.checkInstantWin(hand, autoPlay)) {
            NetworkClient.getInstance().sendInstantWin();
        }
        setTurn(firstPlayer);
        if (firstPlayer != GameMidlet.player.id && autoPlay) {
            autoPlay = false;
        }
        // This comes after setTurn on purpose, because setTurn resets timeLeft from the previous
        // defaultTime. The new time is written over it here and kept for later turns.
        timeLeft = timeSeconds;
        defaultTime = timeSeconds;
        selectedIndex = 0;
    }

    // Layout hand cards in a horizontal row at the bottom of the screen.
    private void layoutCards() {
        // Centres the row on the whole vector size, but only real cards (value other than -1)
        // advance x. For example, with 13 cards, step 18 and centerX 120, the first card goes to x
        // 3 and the next ones to 21, 39, and so on. The resting y is the same bottom line that
        // keyDown in handleInput returns a card to.
        minValue = 99;
        int dealX = GameScreen.centerX - cards.size() * compactSpacing / 2;
        int dealY = GameScreen.screenHeight - BaseScreen.softKeyHeight - GameResources.cardImage.getHeight() * 3 / 4;
        int count = cards.size();
        for (int i = 0; i < count; i++) {
            Card card = (Card) cards.elementAt(i);
            if (card.value == -1) {
                continue;
            }
            card.targetY = dealY;
            card.targetX = dealX;
            dealX += compactSpacing;
            if (minValue > card.value) {
                minValue = card.value;
            }
        }
    }

    private void setTurn(int player) {
        // The turn counts as unchanged only when the local player already had it and keeps it.
        if (currentPlayer == GameMidlet.player.id && player == currentPlayer) {
            turnChanged = false;
        } else {
            turnChanged = true;
        }
        currentPlayer = player;
        // Only the local player's turn gets the play and pass keys; on any other turn both are
        // removed.
        if (currentPlayer == GameMidlet.player.id) {
            centerCommand = playButton;
            rightCommand = skipButton;
        } else {
            centerCommand = null;
            rightCommand = null;
        }
        timeLeft = defaultTime;
        // The timer label moves 20 px above the new player's timer anchor; if the player is not
        // seated, it stays where it was.
        int slot = indexOfPlayer(currentPlayer);
        if (slot != -1) {
            infoX = timerX[seats[slot].position];
            infoY = timerY[seats[slot].position] - 20;
        }
    }

    // Shows the cards a player laid down together with a message dialog.
    public final void onGameResult(int player, byte[] hand, String msg) {
        // paint draws cards only while playing, so the flag is set first to make the revealed
        // cards visible.
        if (!isPlaying()) {
            setPlaying(true);
            refreshSlots();
        }
        // Passing -1 as the next player takes the play and pass keys away, unless the local id is
        // itself -1.
        onCardsPlayed(player, hand, -1, (byte) hand.length);
        GameCanvas.showMessage(msg, new Command((byte) 1, new DealListener(this)));
    }

    public final void onSlotUpdate(PlayerInfo p, int slot) {
        super.onSlotUpdate(p, slot);
        refreshSlots();
    }

    // Pass: shows "Bỏ lượt" for the player, optionally clears the table, and advances the turn.
    public final void onPass(int player, int nextPlayer, boolean fullClear) {
        if (!isPlaying()) {
            setPlaying(true);
            refreshSlots();
        }
        if (player == GameMidlet.player.id) {
            autoPlay = false;
        }
        // A full clear empties the table and forgets the last play, so the next player starts
        // fresh.
        if (fullClear) {
            tableCards.removeAllElements();
            pendingCards = null;
        }
        PlayerInfo playerInfo = findPlayer(player);
        if (playerInfo != null) {
            playerInfo.addMessage("Bỏ lượt");
        }
        setTurn(nextPlayer);
    }

    // Cards played by a player: they fly from the player's seat to the table. The local
    // player's played cards are removed from the hand; for others the values are kept.
    public final void onCardsPlayed(int player, byte[] values, int nextPlayer, byte cardsLeft) {
        if (!isPlaying()) {
            setPlaying(true);
            refreshSlots();
        }
        // The turn moves to the next player before any cards are placed, so the timer label
        // already points at them.
        setTurn(nextPlayer);
        int slot = indexOfPlayer(player);
        seatCardsLeft[slot] = cardsLeft;
        int spacing = cardSpacingBetweenCards;
        // Ordinary plays are centred with the spacing added once more and jittered by up to 5 px.
        // For example, 3 cards with a 30 px step start at centerX - 60 ± 5. Plays of 9 or more
        // cards use the compact step with no jitter so they fit on the screen.
        int x = GameScreen.centerX - (values.length * spacing + spacing) / 2 + BackgroundPainter.random(-5, 5);
        if (values.length >= 9) {
            x = GameScreen.centerX - values.length * compactSpacing / 2;
            spacing = compactSpacing;
        }
        int y = (GameScreen.screenHeight - BaseScreen.softKeyHeight) / 2 - 10 + BackgroundPainter.random(-5, 5);
        for (int i = 0; i < values.length; i++) {
            Card playedCard = new Card(values[i]);
            // Each table card starts at the player's seat and has the table spot as its target, so
            // Card.update moves it across.
            playedCard.x = seats[slot].x;
            playedCard.y = seats[slot].y;
            playedCard.targetX = x + i * spacing;
            playedCard.targetY = y;
            if (player == GameMidlet.player.id) {
                // For each played value, only the first hand card with that value is removed,
                // which keeps duplicates in the hand intact.
                for (int h = 0; h < cards.size(); h++) {
                    Card handCard = (Card) cards.elementAt(h);
                    if (handCard.value == values[i]) {
                        cards.removeElement(handCard);
                        break;
                    }
                }
            }
            tableCards.addElement(playedCard);
        }
        // After the local player plays, the hand is laid out again and raised marks are cleared.
        // Selection returns to the first card, or to -1 when the hand is empty.
        if (player == GameMidlet.player.id) {
            layoutCards();
            clearSlots();
            selectedIndex = 0;
            if (cards.size() == 0) {
                selectedIndex = -1;
            }
        } else {
            // Keeps the array reference from the caller as the latest play by another player.
            pendingCards = values;
        }
    }

    public static void release() {
        if (instance != null) {
            instance.players = null;
            instance.seats = null;
            instance.slotState = null;
            instance.tableCards = null;
            instance.cards = null;
        }
        instance = null;
    }

    public final void paint(Graphics g) {
        // Undoes any translation left on the Graphics, so all coordinates below are absolute
        // screen pixels.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        g.setColor(8147206);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        int n = players.length;
        for (int i = 0; i < n; i++) {
            PlayerInfo p = players[i];
            if (p == null || p.id == -1) {
                continue;
            }
            int ax = seats[i].x;
            int ay = seats[i].y;
            int seat = seats[i].position;
            p.drawAvatar(g, ax + 6, ay + 2);
            TextRenderer.drawText(g, p.name, ax + 16, ay + 2, 3801118, 17);
            String score = String.valueOf(p.money[0]);
            TextRenderer.drawText(g, score, ax + 16, ay + 18, 16774656, 17);
            // Message bubbles are 15 px per line and sit 20 px above the avatar, except at the top
            // position (2), where they hang from the seat itself. Each paint counts up
            // messageTimer, and after more than 50 paints the messages are removed.
            if (p.messages.size() > 0) {
                int dropH = 15 * p.messages.size();
                int dropY = ay - 20 - dropH;
                if (seat == 2) {
                    dropY = ay;
                }
                ScreenDrawer.drawDefaultBox(g, ax + 16 - 35, dropY, 70, dropH);
                int lines = p.messages.size();
                for (int j = 0; j < lines; j++) {
                    TextRenderer.drawText(g, (String) p.messages.elementAt(j), ax + 16, dropY + j * 15, 0, 17);
                }
                p.messageTimer++;
                if (p.messageTimer > 50) {
                    p.messages.removeAllElements();
                }
            }
        }
        if (countdown > 0) {
            TextRenderer.drawText(g, String.valueOf(countdown), GameScreen.centerX, GameScreen.centerY2, 16777215, 3);
        }
        if (isPlaying()) {
            // timeLeft can go below zero in update, so any value of zero or less is shown as "0".
            if (timeLeft > 0) {
                ScreenDrawer.drawLabelBox(g, infoX, infoY, String.valueOf(timeLeft));
            } else {
                ScreenDrawer.drawLabelBox(g, infoX, infoY, "0");
            }
            // The hand is drawn before the pointer and the table cards, so the table cards show on
            // top.
            for (int i = 0; i < cards.size(); i++) {
                Card card = (Card) cards.elementAt(i);
                if (card.value == -1) {
                    continue;
                }
                card.paint(g);
            }
            if (selectedIndex != -1) {
                Card sel = (Card) cards.elementAt(selectedIndex);
                // The pointer hops only on the local player's turn. shakeCounter climbs each paint
                // and shakeOffset is forced to 0 until the counter passes 2. Then the offset
                // becomes 5 - 0 = 5 for one frame and the counter restarts, so the icon jumps up 5
                // px one frame in three.
                GameResources.itemIconSprite.drawFrame(0, sel.x, sel.y - 25 - shakeOffset, 0, 20, g);
                shakeCounter++;
                if (shakeCounter > 2 && currentPlayer == GameMidlet.player.id) {
                    shakeOffset = 5 - shakeOffset;
                    shakeCounter = 0;
                } else {
                    shakeOffset = 0;
                }
            }
            for (int i = 0; i < tableCards.size(); i++) {
                Card card = (Card) tableCards.elementAt(i);
                if (card.value == -1) {
                    continue;
                }
                card.paint(g);
            }
        }
        ScreenDrawer.drawTopStrip(g);
        ScreenDrawer.drawBadge(g, GameScreen.centerX, 12);
        String moneyLabel = String.valueOf(GameMidlet.player.money[0]);
        TextRenderer.drawText(g, moneyLabel, 5, 10, 16774656, 6);
        GameResources.moneySprite.drawFrame(0, 8 + TextRenderer.font.stringWidth(String.valueOf(GameMidlet.player.money[0])), 10, 0, 6, g);
        String bet = new StringBuffer("Tiền cược: ").append(betAmount).toString();
        TextRenderer.drawText(g, bet, GameScreen.screenWidth - 10, 10, 16774656, 10);
        if (GameCanvas.instance.hasPointerEvents()) {
            g.drawImage(GameResources.virtualKeyImage, 10, 24, 0);
        }
        // While the chat box is open, its soft-key labels replace the screen's own.
        if (ChatBox.getInstance().visible) {
            ChatBox.getInstance().textField.paint(g);
            ScreenDrawer.drawBottomLabels(g, ChatBox.getInstance().leftCommand, ChatBox.getInstance().centerCommand, ChatBox.getInstance().rightCommand);
        } else {
            ScreenDrawer.drawBottomLabels(g, leftCommand, centerCommand, rightCommand);
        }
        GameScreen.paintFloatTexts(g);
        GameScreen.getInstance().drawMessageBar(g);
    }

    // The game is over: the table waits for the next one.
    public final void endGame() {
        setPlaying(false);
        centerCommand = null;
        rightCommand = null;
    }

    public final void setSlotText(int player, String text) {
        PlayerInfo p = findPlayer(player);
        if (p != null && p.id != -1) {
            p.addMessage(text);
        }
    }

    public final void handleInput() {
        // While chat is open, only the base class handles input, so no card moves.
        if (ChatBox.getInstance().visible) {
            super.handleInput();
            return;
        }
        if (isPlaying()) {
            if (GameCanvas.pointerDown) {
                int bestIdx = -1;
                // The scan runs from the last card back because later cards are drawn over earlier
                // ones. The hit box covers only the top three quarters of a card. A tap on a new
                // card selects it; a tap on the selected card raises or lowers it by faking a
                // keyUp or keyDown press handled just below.
                int cardIdx = cards.size() - 1;
                int cardW = GameResources.cardImage.getWidth();
                int cardH = GameResources.cardImage.getHeight();
                int yThreshold = cardH * 3 / 4;
                while (cardIdx >= 0) {
                    Card card = (Card) cards.elementAt(cardIdx);
                    if (card.value != -1 && GameCanvas.isPressedIn(card.x, card.y, cardW, yThreshold)) {
                        bestIdx = cardIdx;
                        break;
                    }
                    cardIdx--;
                }
                if (bestIdx != -1) {
                    if (bestIdx != selectedIndex) {
                        selectedIndex = bestIdx;
                    } else if (slotState[selectedIndex] == -1) {
                        GameCanvas.keyPressed[GameCanvas.keyUp] = true;
                    } else {
                        GameCanvas.keyPressed[GameCanvas.keyDown] = true;
                    }
                }
            }
            if (GameCanvas.keyPressed[GameCanvas.keyDown]) {
                GameCanvas.keyPressed[GameCanvas.keyDown] = false;
                if (selectedIndex < 0 || selectedIndex >= cards.size()) {
                    return;
                }
                int bottomY = GameScreen.screenHeight - BaseScreen.softKeyHeight - GameResources.cardImage.getHeight() * 3 / 4;
                Card c = (Card) cards.elementAt(selectedIndex);
                // The card drops back to the row and its mark is cleared, unless it already sits
                // on the row.
                if (c.y != bottomY) {
                    c.targetY = bottomY;
                    slotState[selectedIndex] = -1;
                }
            }
            if (GameCanvas.keyPressed[GameCanvas.keyUp]) {
                GameCanvas.keyPressed[GameCanvas.keyUp] = false;
                if (selectedIndex < 0 || selectedIndex >= cards.size()) {
                    return;
                }
                // A raised card sits a quarter card height above the row, and its value is
                // recorded so the play button can send it.
                int selY = GameScreen.screenHeight - BaseScreen.softKeyHeight - GameResources.cardImage.getHeight();
                Card c = (Card) cards.elementAt(selectedIndex);
                if (c.y != selY) {
                    c.targetY = selY;
                    slotState[selectedIndex] = c.value;
                }
            }
            if (GameCanvas.keyPressed[GameCanvas.keyLeft]) {
                GameCanvas.keyPressed[GameCanvas.keyLeft] = false;
                int prevIdx = selectedIndex;
                int origIdx = selectedIndex;
                // The search steps left with wrap-around, skipping cards with value -1. If it ends
                // on the starting index, including when that card is the only real one, the
                // selection becomes -1.
                for (int scanIdx = 0; scanIdx < cards.size(); scanIdx++) {
                    prevIdx--;
                    if (prevIdx < 0) {
                        prevIdx = cards.size() - 1;
                    }
                    Card candidate = (Card) cards.elementAt(prevIdx);
                    if (candidate.value != -1) {
                        selectedIndex = prevIdx;
                        break;
                    }
                }
                if (origIdx == selectedIndex) {
                    selectedIndex = -1;
                }
            }
            if (GameCanvas.keyPressed[GameCanvas.keyRight]) {
                GameCanvas.keyPressed[GameCanvas.keyRight] = false;
                int nextIdx = selectedIndex;
                int origIdx = selectedIndex;
                // Same as the left search, stepping right with wrap-around.
                for (int scanIdx = 0; scanIdx < cards.size(); scanIdx++) {
                    nextIdx++;
                    if (nextIdx == cards.size()) {
                        nextIdx = 0;
                    }
                    Card candidate = (Card) cards.elementAt(nextIdx);
                    if (candidate.value != -1) {
                        selectedIndex = nextIdx;
                        break;
                    }
                }
                if (origIdx == selectedIndex) {
                    selectedIndex = -1;
                }
            }
            // The clear-selection key replaces the pass key once any hand position is marked.
            boolean hasSelection = false;
            for (int k = 0; k < cards.size(); k++) {
                if (slotState[k] != -1) {
                    hasSelection = true;
                    break;
                }
            }
            if (hasSelection) {
                rightCommand = clearButton;
            }
        }
        // The soft keys are handled last, after the selection and marks are up to date.
        super.handleInput();
    }

    public final void update() {
        GameScreen.tick();
        // The pre-game countdown drops by one per second of wall time, whatever the frame rate.
        if (countdown > 0 && System.currentTimeMillis() - countdownTime >= 1000L) {
            countdown--;
            countdownTime = System.currentTimeMillis();
        }
        if (isPlaying()) {
            int handCount = cards.size();
            for (int i = 0; i < handCount; i++) {
                Card card = (Card) cards.elementAt(i);
                if (card.value == -1) {
                    continue;
                }
                card.update();
            }
            int tableCount = tableCards.size();
            for (int i = 0; i < tableCount; i++) {
                Card card = (Card) tableCards.elementAt(i);
                if (card.value == -1) {
                    continue;
                }
                card.update();
            }
            frameCount++;
            // The turn timer drops once every 20 update calls. It passes -1 only once per turn, so
            // the timeout is sent once, and only on the local player's turn. Its keys are taken
            // away first so nothing else can be sent.
            if (frameCount % 20 == 0) {
                timeLeft--;
                if (timeLeft == -1 && currentPlayer == GameMidlet.player.id) {
                    centerCommand = null;
                    rightCommand = null;
                    NetworkClient.getInstance().sendTimeout();
                }
            }
        }
        GameScreen.updateFloatTexts();
        GameScreen.getInstance().updateMessages();
    }

    /**
     * Static accessors let the listener classes in this package read the hand and the turn flag.
     */
    static Vector getCards(BettingScreen screen) {
        return screen.cards;
    }

    static boolean isChanged(BettingScreen screen) {
        return screen.turnChanged;
    }
}
