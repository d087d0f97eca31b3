// Stand-in for Forge 47 (see README).
package net.minecraftforge.event;

public class TickEvent {
	public enum Phase { START, END }
	public final Phase phase;
	TickEvent(Phase phase) { this.phase = phase; }
	public static class ClientTickEvent extends TickEvent {
		public ClientTickEvent(Phase phase) { super(phase); }
	}
}
