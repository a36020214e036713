/*
 * Bank terminal screen built from one SyncBankTerminalPacket snapshot, which never changes while
 * the screen exists because packetData is final. m_7856_ creates the sidebar, the close button and
 * the widgets for the selected tab. m_88315_ draws the shell and the tab content from the same
 * packet. Buttons send CreateAccount, CreateCompanyCard, ResetPin and TycoonAction packets through
 * NetworkHandler. selectedTab and confirmDeleteIban are the state shared by both methods. Every
 * change to either calls m_232761_, which runs m_169413_ and then m_7856_ again, so the widget set
 * matches the new state.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.CreateAccountPacket;
import com.example.examplemod.network.packet.CreateCompanyCardPacket;
import com.example.examplemod.network.packet.ResetPinPacket;
import com.example.examplemod.network.packet.SyncBankTerminalPacket;
import com.example.examplemod.network.packet.TycoonActionPacket;
import com.example.examplemod.server.EconomyService;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BankTerminalScreen extends Screen {
    /**
     * Supplies accounts, companyNames, totalMoney and bankBalance to both the widget builder and
     * the renderer.
     */
    private final SyncBankTerminalPacket packetData;
    /**
     * Kept on the screen rather than in a widget, so it survives each m_232761_ rebuild. Any value
     * other than 1 or 2 builds no tab widgets, and the header falls back to Dashboard.
     */
    private int selectedTab = 0; // 0 = Dashboard, 1 = Kundenliste, 2 = Firmenliste
    
    /**
     * The edit boxes are replaced on every m_7856_ run for their tab, so a rebuild drops typed
     * text, for example when a delete button is clicked. The other tab's fields keep their old
     * objects, but m_88315_ only reads the fields of the selected tab.
     */
    private EditBox mcNameInput;
    private EditBox firstNameInput;
    private EditBox lastNameInput;
    private EditBox jobPayoutNameInput;
    private EditBox jobPayoutAmtInput;

    // Delete double-click state
    private String confirmDeleteIban = null;
    
    public BankTerminalScreen(SyncBankTerminalPacket packetData) {
        super(Component.m_237113_("Bank Terminal"));
        this.packetData = packetData;
    }
    @Override
    protected void m_7856_() {
        super.m_7856_();
        int sw = this.f_96543_;
        int sh = this.f_96544_;
        // These panel sizes and the centering must match m_88315_. Example: a screen of 854x480
        // gives tx=177 and ty=90.
        int tw = 500; int th = 300;
        int tx = (sw - tw) / 2; int ty = (sh - th) / 2;

        // Sidebar Nav Buttons
        this.m_142416_(new InvisibleButton(tx + 10, ty + 120, 110, 22, b -> { selectedTab = 0; m_232761_(); }));
        this.m_142416_(new InvisibleButton(tx + 10, ty + 145, 110, 22, b -> { selectedTab = 1; m_232761_(); }));
        this.m_142416_(new InvisibleButton(tx + 10, ty + 170, 110, 22, b -> { selectedTab = 2; m_232761_(); }));

        // Close button
        this.m_142416_(new InvisibleButton(tx + tw - 30, ty + 10, 20, 20, b -> { this.m_7379_(); }));

        if (selectedTab == 1) {
            int cx = tx + 140 + 20;
            int cy = ty + 60;
            int fieldWidth = 100;

            firstNameInput = new EditBox(this.f_96547_, cx, cy, fieldWidth, 20, Component.m_237113_("Vorname"));
            firstNameInput.m_94199_(16);
            this.m_142416_(firstNameInput);

            lastNameInput = new EditBox(this.f_96547_, cx + fieldWidth + 10, cy, fieldWidth, 20, Component.m_237113_("Nachname"));
            lastNameInput.m_94199_(16);
            this.m_142416_(lastNameInput);
            
            mcNameInput = new EditBox(this.f_96547_, cx + (fieldWidth + 10) * 2, cy, fieldWidth, 20, Component.m_237113_("MC Name"));
            mcNameInput.m_94199_(16);
            this.m_142416_(mcNameInput);

            this.m_142416_(new ModernButton(cx, cy + 25, 150, 20, Component.m_237113_("Konto eröffnen"), b -> {
                // Only the MC name is required. The payload is colon-joined, so "Max", an empty
                // last name and "Steve" give "Max::Steve". All three boxes are cleared after
                // sending.
                if (mcNameInput != null && !mcNameInput.m_94155_().isEmpty()) {
                    String fn = firstNameInput != null ? firstNameInput.m_94155_() : "";
                    String ln = lastNameInput != null ? lastNameInput.m_94155_() : "";
                    // Send "First:Last:McName"
                    String payload = fn + ":" + ln + ":" + mcNameInput.m_94155_();
                    NetworkHandler.sendToServer(new CreateAccountPacket(payload));
                    mcNameInput.m_94144_("");
                    if (firstNameInput != null) firstNameInput.m_94144_("");
                    if (lastNameInput != null) lastNameInput.m_94144_("");
                }
            }));
            
            // Uses only the MC name box and clears only that box.
            this.m_142416_(new ModernButton(cx + 160, cy + 25, 150, 20, Component.m_237113_("Firmenkarte geben"), b -> {
                if (mcNameInput != null && !mcNameInput.m_94155_().isEmpty()) {
                    NetworkHandler.sendToServer(new CreateCompanyCardPacket(mcNameInput.m_94155_()));
                    mcNameInput.m_94144_("");
                }
            }));

            // List all accounts and their actions
            int yOff = cy + 55;
            for (SyncBankTerminalPacket.AccountInfo acc : packetData.accounts) {
                if (yOff > ty + th - 50) break; // avoid overflowing
                
                // Captured per iteration so each button's lambda acts on its own row.
                final String ibanStr = acc.iban;
                
                // PIN Reset
                this.m_142416_(new ModernButton(cx + 200, yOff + 10, 65, 20, Component.m_237113_("PIN Reset"), b -> {
                    NetworkHandler.sendToServer(new ResetPinPacket(ibanStr));
                    this.f_96541_.f_91074_.m_5661_(Component.m_237113_("§aPIN Reset für " + ibanStr + " gesendet."), true);
                }));

                // Delete Account with Double Click
                boolean isConfirming = ibanStr.equals(confirmDeleteIban);
                this.m_142416_(new ModernButton(cx + 270, yOff + 10, 65, 20, Component.m_237113_(isConfirming ? "Sicher?" : "Löschen"), b -> {
                    // Checks the field at click time rather than the captured isConfirming, so a
                    // confirmation moved to another row is honoured.
                    if (ibanStr.equals(confirmDeleteIban)) {
                        NetworkHandler.sendToServer(new TycoonActionPacket("DELETE_ACCOUNT", ibanStr));
                        this.f_96541_.f_91074_.m_5661_(Component.m_237113_("§cLöschauftrag für " + ibanStr + " gesendet."), true);
                        // Cleared before the rebuild so every delete button reverts to "Löschen".
                        confirmDeleteIban = null;
                        m_232761_();
                    } else {
                        confirmDeleteIban = ibanStr;
                        m_232761_();
                    }
                }, isConfirming ? 0xFFEA580C : 0xFFDC2626, isConfirming ? 0xFFF97316 : 0xFFEF4444, 0xFFFFFFFF));

                yOff += 45;
            }
        } else if (selectedTab == 2) {
            // Job Payouts
            int cx = tx + 140 + 20;
            
            // Placed at ty+150, inside the card drawn from ty+50 to ty+250, between the payout
            // heading at ty+130 and the company list at ty+180.
            jobPayoutNameInput = new EditBox(this.f_96547_, cx, ty + 150, 150, 20, Component.m_237113_("Firmen/Job Name"));
            jobPayoutNameInput.m_94199_(16);
            
            jobPayoutAmtInput = new EditBox(this.f_96547_, cx + 160, ty + 150, 80, 20, Component.m_237113_("Betrag"));
            jobPayoutAmtInput.m_94199_(8);
            
            this.m_142416_(jobPayoutNameInput);
            this.m_142416_(jobPayoutAmtInput);
            
            this.m_142416_(new ModernButton(cx + 250, ty + 150, 70, 20, Component.m_237113_("Setzen"), b -> {
                // Both boxes must be non-empty, and only that is checked. For example, "Polizei"
                // and "500" send PAYOUT with "Polizei:500".
                if (!jobPayoutNameInput.m_94155_().isEmpty() && !jobPayoutAmtInput.m_94155_().isEmpty()) {
                    NetworkHandler.sendToServer(new TycoonActionPacket("PAYOUT", jobPayoutNameInput.m_94155_() + ":" + jobPayoutAmtInput.m_94155_()));
                    jobPayoutNameInput.m_94144_("");
                    jobPayoutAmtInput.m_94144_("");
                }
            }));
        }
    }

    /**
     * Rebuilds every widget from the current selectedTab and confirmDeleteIban. The EditBox fields
     * are replaced as well.
     */
    @Override
    protected void m_232761_() {
        this.m_169413_();
        this.m_7856_();
    }

    /**
     * Draws three overlapping rectangles, each given by two corners and a colour. The first is
     * inset horizontally by r, the second vertically by r, and the third by 1 on every side. With
     * r=2 on 0,0 to 10,10, each corner loses three pixels. With r=0 the first two fill the whole
     * box.
     */
    private void fillRounded(GuiGraphics graphics, int x, int y, int x2, int y2, int color, int r) {
        graphics.m_280509_(x + r, y, x2 - r, y2, color);
        graphics.m_280509_(x, y + r, x2, y2 - r, color);
        graphics.m_280509_(x + 1, y + 1, x2 - 1, y2 - 1, color);
    }

    /**
     * Drawing order matters. The overlay, shell and tab content come first, then super draws the
     * widgets on top, then the placeholders are drawn last over the empty edit boxes.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xAA000000); // Background Overlay
        
        int sw = this.f_96543_;
        int sh = this.f_96544_;
        int tw = 500; int th = 300;
        int tx = (sw - tw) / 2; int ty = (sh - th) / 2;
        
        // Modern Main Shell
        int sidebarW = 140;
        fillRounded(graphics, tx - 4, ty - 4, tx + tw + 4, ty + th + 4, 0xFF4B5563, 2); // Outer border
        fillRounded(graphics, tx, ty, tx + tw, ty + th, 0xFF0F172A, 2); // Main Body (Dark)
        
        // Sidebar
        fillRounded(graphics, tx, ty, tx + sidebarW, ty + th, 0xFF020617, 0); // Deep Blue/Black
        graphics.m_280509_(tx + sidebarW - 1, ty, tx + sidebarW, ty + th, 0xFF1E293B); // Separator Line
        
        // Logo Area
        fillRounded(graphics, tx + 10, ty + 15, tx + 35, ty + 40, 0xFFEAB308, 2); // Accent Yellow
        graphics.m_280137_(this.f_96547_, "B", tx + 22, ty + 23, 0xFFFFFFFF);
        graphics.m_280056_(this.f_96547_, "DORF 4", tx + 42, ty + 17, 0xFFFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "ZENTRALBANK", tx + 42, ty + 28, 0xFF9CA3AF, false);

        // User info
        fillRounded(graphics, tx + 10, ty + 55, tx + 120, ty + 95, 0xFF1E293B, 2);
        // Falls back to "Banker" if either f_96541_ or its f_91074_ is null.
        String myName = (this.f_96541_ != null && this.f_96541_.f_91074_ != null) ? this.f_96541_.f_91074_.m_36316_().getName() : "Banker";
        graphics.m_280056_(this.f_96547_, myName, tx + 45, ty + 65, 0xFFFFFFFF, false);
        graphics.m_280056_(this.f_96547_, "Mitarbeiter", tx + 45, ty + 77, 0xFF9CA3AF, false);
        graphics.m_280509_(tx + 15, ty + 60, tx + 40, ty + 85, 0xFF475569); // Avatar box
        
        graphics.m_280056_(this.f_96547_, "ALLGEMEIN", tx + 15, ty + 105, 0xFFEAB308, false);

        // Sidebar Navigation Items
        for (GuiEventListener l : this.m_6702_()) {
            if (l instanceof InvisibleButton b && b.m_5711_() == 110) {
                boolean active = false;
                if (b.m_252907_() == ty + 120 && selectedTab == 0) active = true;
                if (b.m_252907_() == ty + 145 && selectedTab == 1) active = true;
                if (b.m_252907_() == ty + 170 && selectedTab == 2) active = true;
                
                // Both edges are inclusive, so a 110-wide button reacts across 111 pixels.
                boolean hover = mouseX >= b.m_252754_() && mouseX <= b.m_252754_() + b.m_5711_() &&
                                mouseY >= b.m_252907_() && mouseY <= b.m_252907_() + b.m_93694_();
                
                if (active) {
                    fillRounded(graphics, b.m_252754_(), b.m_252907_(), b.m_252754_() + b.m_5711_(), b.m_252907_() + b.m_93694_(), 0xFF1E293B, 2);
                    // The marker sits 10 to 7 pixels left of the button, which is at tx to tx+3
                    // for buttons placed at tx+10.
                    graphics.m_280509_(b.m_252754_() - 10, b.m_252907_() + 4, b.m_252754_() - 7, b.m_252907_() + 18, 0xFFEAB308); // Selected Border
                } else if (hover) {
                    fillRounded(graphics, b.m_252754_(), b.m_252907_(), b.m_252754_() + b.m_5711_(), b.m_252907_() + b.m_93694_(), 0xFF0F172A, 2);
                }
                
                String label = "Dashboard";
                if (b.m_252907_() == ty + 145) label = "Kundenliste";
                if (b.m_252907_() == ty + 170) label = "Firmenliste";

                int color = active ? 0xFFFFFFFF : 0xFFD1D5DB;
                graphics.m_280056_(this.f_96547_, label, b.m_252754_() + 25, b.m_252907_() + 7, color, false);
            } else if (l instanceof InvisibleButton b && b.m_5711_() == 20) {
                boolean hover = mouseX >= b.m_252754_() && mouseX <= b.m_252754_() + b.m_5711_() &&
                                mouseY >= b.m_252907_() && mouseY <= b.m_252907_() + b.m_93694_();
                // Alpha 0 when not hovered, so only the X shows.
                graphics.m_280509_(b.m_252754_(), b.m_252907_(), b.m_252754_() + b.m_5711_(), b.m_252907_() + b.m_93694_(), hover ? 0xFFDC2626 : 0x00000000);
                graphics.m_280137_(this.f_96547_, "X", b.m_252754_() + b.m_5711_() / 2, b.m_252907_() + 6, 0xFFFFFFFF);
            }
        }

        // Same content origin, tx+160, as the widgets in m_7856_.
        int cx = tx + sidebarW + 20;
        
        // Header Area Title
        String title = "Dashboard";
        String subtitle = "Finanzübersicht";
        if (selectedTab == 1) { title = "Kundenliste"; subtitle = "Kunden und Konten verwalten"; }
        if (selectedTab == 2) { title = "Firmenliste"; subtitle = "Firmenauszahlungen verwalten"; }
        
        graphics.m_280056_(this.f_96547_, title, cx, ty + 15, 0xFFFFFFFF, false);
        graphics.m_280056_(this.f_96547_, subtitle, cx, ty + 27, 0xFF9CA3AF, false);

        // Main Content Area
        if (selectedTab == 0) {
            // Top Cards
            
            // Card 1: Total Money
            fillRounded(graphics, cx, ty + 60, cx + 155, ty + 140, 0xFF1E293B, 4);
            graphics.m_280056_(this.f_96547_, "Bürger Vermögen", cx + 10, ty + 75, 0xFF9CA3AF, false);
            // Each scaled value is drawn between a push and a pop, and its coordinates are divided
            // by 1.5 to land near the unscaled spot. With tx=177, cx+10=347 becomes 231, which
            // scales back to 346.5.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(1.5f, 1.5f, 1.5f);
            graphics.m_280056_(this.f_96547_, "€" + EconomyService.formatBalance(packetData.totalMoney), (int)((cx + 10) / 1.5f), (int)((ty + 100) / 1.5f), 0xFFFFFFFF, false);
            graphics.m_280168_().m_85849_();
            
            // Card 2: Treasury
            fillRounded(graphics, cx + 165, ty + 60, tx + tw - 20, ty + 140, 0xFF1E293B, 4);
            graphics.m_280056_(this.f_96547_, "Zentralbank", cx + 175, ty + 75, 0xFFEAB308, false);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(1.5f, 1.5f, 1.5f);
            graphics.m_280056_(this.f_96547_, "€" + EconomyService.formatBalance(packetData.bankBalance), (int)((cx + 175) / 1.5f), (int)((ty + 100) / 1.5f), 0xFFFFFFFF, false);
            graphics.m_280168_().m_85849_();

            // Card 3: Active Accounts
            fillRounded(graphics, cx, ty + 160, cx + 150, ty + 240, 0xFF1E293B, 4);
            graphics.m_280056_(this.f_96547_, "Aktive Konten", cx + 15, ty + 175, 0xFF9CA3AF, false);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(1.5f, 1.5f, 1.5f);
            // Example: accounts with IBAN "JOB_x", owner "Zentralbank Reserve" and owner "Anna"
            // count as 1.
            long realAccounts = packetData.accounts.stream()
                .filter(a -> !a.iban.startsWith("JOB_") && !a.owner.startsWith("Zentralbank") && !a.owner.isBlank())
                .count();
            graphics.m_280056_(this.f_96547_, String.valueOf(realAccounts), (int)((cx + 15) / 1.5f), (int)((ty + 195) / 1.5f), 0xFF38BDF8, false);
            graphics.m_280168_().m_85849_();

            // Card 4: System Status
            fillRounded(graphics, cx + 160, ty + 160, tx + tw - 20, ty + 240, 0xFF1E293B, 4);
            graphics.m_280056_(this.f_96547_, "Systemstatus", cx + 175, ty + 175, 0xFF9CA3AF, false);
            graphics.m_280056_(this.f_96547_, "Zentralbank Online", cx + 175, ty + 200, 0xFF10B981, false);
        } else if (selectedTab == 1) {
            // Top line
            graphics.m_280509_(cx, ty + 50, tx + tw - 20, ty + 51, 0xFF1E293B);

            // List accounts
            int yOff = ty + 110;
            // Uses the same break rule as the button rows so each card lines up with its PIN Reset
            // and Löschen buttons.
            for (SyncBankTerminalPacket.AccountInfo acc : packetData.accounts) {
                if (yOff > ty + th - 50) break;
                
                fillRounded(graphics, cx, yOff, tx + tw - 20, yOff + 40, 0xFF1E293B, 2);
                graphics.m_280056_(this.f_96547_, acc.owner, cx + 10, yOff + 10, 0xFFFFFFFF, false);
                graphics.m_280056_(this.f_96547_, acc.iban, cx + 10, yOff + 22, 0xFF9CA3AF, false);
                graphics.m_280056_(this.f_96547_, "€" + EconomyService.formatBalance(acc.balance), cx + 150, yOff + 15, 0xFF10B981, false);
                
                yOff += 45;
            }
        } else if (selectedTab == 2) {
            fillRounded(graphics, cx, ty + 50, tx + tw - 20, ty + 250, 0xFF1E293B, 4);
            // Prints the raw bankBalance, not formatBalance output, in red when negative. The
            // bankruptcy line appears only strictly below BANKRUPTCY_LIMIT.
            graphics.m_280056_(this.f_96547_, "Zentralbank Kontostand: €" + packetData.bankBalance, cx + 15, ty + 90, packetData.bankBalance < 0 ? 0xFFEF4444 : 0xFF10B981, false);
            if (packetData.bankBalance < EconomyService.BANKRUPTCY_LIMIT) {
                graphics.m_280056_(this.f_96547_, "BANKROTT - SYSTEM GESPERRT", cx + 15, ty + 105, 0xFFEF4444, false);
            }
            graphics.m_280056_(this.f_96547_, "Gehälter / Firmenauszahlungen pro Stunde", cx + 15, ty + 130, 0xFFEAB308, false);
            
            int py = ty + 180;
            graphics.m_280056_(this.f_96547_, "Aktive Firmen (Ohne Zentralbank):", cx + 15, py, 0xFF38BDF8, false);
            py += 15;
            // Only whole names equal to Zentralbank or Bank are skipped, ignoring case, so "Bank
            // AG" is listed. Entries are drawn at ty+195, 210, 225 and 240, and the loop then
            // breaks, so at most four names appear.
            for (String cName : packetData.companyNames) {
                if (cName.equalsIgnoreCase("Zentralbank") || cName.equalsIgnoreCase("Bank")) continue;
                graphics.m_280056_(this.f_96547_, "- " + cName, cx + 15, py, 0xFFFFFFFF, false);
                py += 15;
                if (py > ty + 240) break;
            }
        }

        // Draws the registered widgets after the custom cards so buttons and edit boxes appear on
        // top.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        
        // Draw custom placeholders over EditBoxes if empty
        if (selectedTab == 1) {
            if (firstNameInput != null && firstNameInput.m_94155_().isEmpty()) {
                graphics.m_280056_(this.f_96547_, "Vorname", firstNameInput.m_252754_() + 4, firstNameInput.m_252907_() + 6, 0xFF6B7280, false);
            }
            if (lastNameInput != null && lastNameInput.m_94155_().isEmpty()) {
                graphics.m_280056_(this.f_96547_, "Nachname", lastNameInput.m_252754_() + 4, lastNameInput.m_252907_() + 6, 0xFF6B7280, false);
            }
            if (mcNameInput != null && mcNameInput.m_94155_().isEmpty()) {
                graphics.m_280056_(this.f_96547_, "MC Name", mcNameInput.m_252754_() + 4, mcNameInput.m_252907_() + 6, 0xFF6B7280, false);
            }
        } else if (selectedTab == 2) {
            if (jobPayoutNameInput != null && jobPayoutNameInput.m_94155_().isEmpty()) {
                graphics.m_280056_(this.f_96547_, "Firmenname", jobPayoutNameInput.m_252754_() + 4, jobPayoutNameInput.m_252907_() + 6, 0xFF6B7280, false);
            }
            if (jobPayoutAmtInput != null && jobPayoutAmtInput.m_94155_().isEmpty()) {
                graphics.m_280056_(this.f_96547_, "Betrag", jobPayoutAmtInput.m_252754_() + 4, jobPayoutAmtInput.m_252907_() + 6, 0xFF6B7280, false);
            }
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
