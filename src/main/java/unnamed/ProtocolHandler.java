/*
 * Receives raw bytes from a channel, decodes them into frames, and matches each frame against the
 * command most recently sent through sendCommand. Frames are dropped when nothing has been sent
 * yet or when the session sequence differs. Ack frames are passed to onCommand at once. Other
 * frames must repeat the sent command code, and a frame of type 0x00 is acknowledged before it is
 * handed on.
 */
package unnamed;

import com.nexgo.common.ByteUtils;
import com.nexgo.common.LogUtils;

public abstract class ProtocolHandler implements ByteListener {
	public Frame lastCommand;

	public Channel port;

	public ProtocolHandler(Channel port) {
		this.port = port;
	}

	public abstract void onCommand(Frame protocolData);

	public abstract void onRawData(byte[] rawData);

	@Override
	public void onData(byte[] rawData) {
		// Subclasses see every chunk of bytes, even one that does not decode or gets dropped
		// below.
		onRawData(rawData);
		FrameCodec converter = new FrameCodec();
		Frame data = converter.decode(rawData);
		if (data == null) {
			return;
		}

		// With no command outstanding there is nothing to match against, so every frame is
		// ignored.
		if (lastCommand == null) {
			return;
		}

		if (lastCommand.sessionSeq != data.sessionSeq) {
			LogUtils.error(String.format("会话序列号 send %02X ; receive: %02X", lastCommand.sessionSeq, data.sessionSeq));
			return;
		}

		// Acks skip the command code check because buildAck uses a fixed code rather than the
		// command's own.
		if (data.frameType == 0x01) {
			LogUtils.debug("received ack = {}", new String(new byte[] {data.cmdHigh, data.cmdLow}));
			onCommand(data);
			return;
		}

		if (lastCommand.cmdHigh != data.cmdHigh || lastCommand.cmdLow != data.cmdLow) {
			LogUtils.debug(String.format("cmd 不相同 send: %02X%02X ; receive: %02X%02X", lastCommand.cmdHigh, lastCommand.cmdLow, data.cmdHigh,
					data.cmdLow));
			return;
		}

		// Only type 0x00 frames get an ack; frames of other types that match are delivered without
		// one.
		if (data.frameType == 0x00) {
			sendFrame(buildAck(data));
			LogUtils.debug("send ack");
		}

		onCommand(data);
	}

	/**
	 * Replies on the incoming frame's session sequence so the peer can pair the ack with its
	 * frame.
	 */
	public final byte[] buildAck(Frame data) {
		FrameCodec converter = new FrameCodec();
		Frame frame = new Frame();
		frame.frameType = 0x01;
		frame.cmdHigh = 0x30;
		frame.cmdLow = 0x30;
		frame.sessionSeq = data.sessionSeq;
		return converter.encode(frame);
	}

	public int sendCommand(Frame frame) {
		// Stored before the null check, so a null frame also clears the outstanding command, and
		// onData then drops all frames; -2 marks that case.
		lastCommand = frame;
		FrameCodec converter = new FrameCodec();
		if (frame == null) {
			return -2;
		}

		byte[] command = converter.encode(frame);
		LogUtils.error(String.format("send 会话序列号 = %02X", lastCommand.sessionSeq));
		LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(command));
		return port.write(command, command.length);
	}

	public final int sendFrame(byte[] command) {
		LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(command));
		return port.write(command, command.length);
	}
}
