/*
 * Sends the raised cards of the betting table to the server. It counts the occupied slots first,
 * so the byte array it sends is exactly as long as the number of raised cards.
 */
package unnamed;

// "Đánh": plays the raised cards (answered by packet 25).
public final class PassListener implements Action {
    private BettingScreen screen;

    public PassListener(BettingScreen screen) {
        this.screen = screen;
    }

    /**
     * When no slot is raised, count stays 0 and nothing is sent. With slots [-1, 7, -1, 12],
     * values becomes {7, 12}, kept in card order.
     */
    public final void execute() {
        int count = 0;
        for (int i = 0; i < BettingScreen.getCards(screen).size(); i++) {
            if (screen.slotState[i] != -1) {
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        byte[] values = new byte[count];
        count = 0;
        for (int i = 0; i < BettingScreen.getCards(screen).size(); i++) {
            if (screen.slotState[i] != -1) {
                values[count++] = screen.slotState[i];
            }
        }
        NetworkClient.getInstance().playCards(values);
    }
}
