/*
 * Part of the libpd stand-in (org.puredata.core, see PdBase): reads a patch in Pd's text format
 * ("#N canvas", "#X obj", "#X msg", "#X connect" records) and builds its message objects:
 * receive/r, send/s, trigger/t, bang/b, float/f, symbol and message boxes. Comments and number
 * boxes keep their place in the object numbering. Any other object makes the patch fail to open,
 * so a patch that needs more than the stand-in runs is noticed.
 */
package org.puredata.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the patch's boxes in file order, because the "#X connect" records refer to boxes by that
 * position, then wires each outlet to the inlets it feeds. Messages then flow depth-first:
 * PdBase.send feeds Receive boxes, and Send boxes and message boxes call PdBase.send again.
 */
final class PdPatchFile {

    private final List<Box> boxes = new ArrayList<>();

    private PdPatchFile() {
    }

    static PdPatchFile read(File file, int dollarZero) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        PdPatchFile patch = new PdPatchFile();
        int depth = 0;
        for (List<String> record : records(text)) {
            if (record.size() < 2) {
                continue;
            }
            String kind = record.get(0) + " " + record.get(1);
            if (kind.equals("#N canvas")) {
                if (++depth > 1) {
                    throw new IOException(file + ": subpatches are not supported by the stand-in");
                }
            } else if (kind.equals("#X obj")) {
                patch.boxes.add(create(file, record.subList(4, record.size()), dollarZero));
            } else if (kind.equals("#X msg")) {
                patch.boxes.add(new MessageBox(record.subList(4, record.size()), dollarZero));
            } else if (kind.equals("#X text") || kind.equals("#X floatatom") || kind.equals("#X symbolatom")) {
                // In Pd a number box passes a number from its inlet to its outlet and can have its
                // own send and receive names. Here these boxes, like comments, get no outlets and
                // ignore any input.
                patch.boxes.add(new Box(0));
            } else if (kind.equals("#X connect")) {
                Box from = patch.boxes.get(Integer.parseInt(record.get(2)));
                int outlet = Integer.parseInt(record.get(3));
                Box to = patch.boxes.get(Integer.parseInt(record.get(4)));
                int inlet = Integer.parseInt(record.get(5));
                from.connections.get(outlet).add(new Connection(to, inlet));
            }
        }
        return patch;
    }

    /** Splits the file into records at unescaped ';' and each record into atoms. */
    private static List<List<String>> records(String text) {
        List<List<String>> records = new ArrayList<>();
        List<String> atoms = new ArrayList<>();
        StringBuilder atom = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                atom.append(c).append(text.charAt(++i));
            } else if (Character.isWhitespace(c) || c == ';') {
                if (atom.length() > 0) {
                    atoms.add(atom.toString());
                    atom.setLength(0);
                }
                if (c == ';') {
                    records.add(atoms);
                    atoms = new ArrayList<>();
                }
            } else {
                atom.append(c);
            }
        }
        return records;
    }

    private static Box create(File file, List<String> atoms, int dollarZero) throws IOException {
        String name = atoms.isEmpty() ? "" : atoms.get(0);
        List<Object> args = new ArrayList<>();
        for (String atom : atoms.subList(Math.min(1, atoms.size()), atoms.size())) {
            args.add(parseAtom(atom.replace("$0", String.valueOf(dollarZero))));
        }
        switch (name) {
            case "r":
            case "receive":
                return new Receive(String.valueOf(args.get(0)));
            case "s":
            case "send":
                return new Send(String.valueOf(args.get(0)));
            case "t":
            case "trigger":
                return new Trigger(args);
            case "b":
            case "bang":
                return new Bang();
            case "f":
            case "float":
                return new FloatBox(args.isEmpty() ? 0f : (Float) args.get(0));
            case "symbol":
                return new SymbolBox(args.isEmpty() ? "" : String.valueOf(args.get(0)));
            default:
                throw new IOException(file + ": object '" + name + "' is not supported by the stand-in");
        }
    }

    private static Object parseAtom(String atom) {
        try {
            return Float.parseFloat(atom);
        } catch (NumberFormatException e) {
            return atom.replace("\\", "");
        }
    }

    private static final class Connection {
        final Box to;
        final int inlet;

        Connection(Box to, int inlet) {
            this.to = to;
            this.inlet = inlet;
        }
    }

    /** A box in the patch: inlets receive messages, outlets pass them along the connections. */
    static class Box {
        final List<List<Connection>> connections = new ArrayList<>();

        Box(int outlets) {
            for (int i = 0; i < outlets; i++) {
                connections.add(new ArrayList<>());
            }
        }

        void inlet(int inlet, String selector, Object[] args) {
        }

        final void outlet(int outlet, String selector, Object... args) {
            for (Connection connection : connections.get(outlet)) {
                connection.to.inlet(connection.inlet, selector, args);
            }
        }
    }

    static final class Receive extends Box {
        Receive(String symbol) {
            super(1);
            PdBase.bind(symbol, this);
        }

        void receive(String selector, Object[] args) {
            outlet(0, selector, args);
        }
    }

    private static final class Send extends Box {
        private String symbol;

        Send(String symbol) {
            super(0);
            this.symbol = symbol;
        }

        @Override
        void inlet(int inlet, String selector, Object[] args) {
            if (inlet == 0) {
                PdBase.send(symbol, selector, args);
            } else if (selector.equals("symbol")) {
                symbol = (String) args[0];
            }
        }
    }

    /** Outputs, right to left, one conversion of the message per argument (b, f, s, l, a). */
    private static final class Trigger extends Box {
        private final List<Object> types;

        Trigger(List<Object> types) {
            super(types.size());
            this.types = types;
        }

        @Override
        void inlet(int inlet, String selector, Object[] args) {
            for (int i = types.size() - 1; i >= 0; i--) {
                String type = String.valueOf(types.get(i));
                switch (type.charAt(0)) {
                    case 'b':
                        outlet(i, "bang");
                        break;
                    case 'f':
                        outlet(i, "float", args.length > 0 && args[0] instanceof Float ? args[0] : 0f);
                        break;
                    case 's':
                        outlet(i, "symbol", args.length > 0 && args[0] instanceof String ? args[0] : selector);
                        break;
                    case 'l':
                        outlet(i, "list", asList(selector, args));
                        break;
                    default:
                        outlet(i, selector, args);
                }
            }
        }

        private static Object[] asList(String selector, Object[] args) {
            if (selector.equals("bang")) {
                return new Object[0];
            }
            if (selector.equals("float") || selector.equals("list") || selector.equals("symbol")) {
                return args;
            }
            Object[] list = new Object[args.length + 1];
            list[0] = selector;
            System.arraycopy(args, 0, list, 1, args.length);
            return list;
        }
    }

    private static final class Bang extends Box {
        Bang() {
            super(1);
        }

        @Override
        void inlet(int inlet, String selector, Object[] args) {
            outlet(0, "bang");
        }
    }

    /** Stores a number: the left inlet sets and outputs it (a bang outputs it), the right sets it. */
    private static final class FloatBox extends Box {
        private float value;

        FloatBox(float value) {
            super(1);
            this.value = value;
        }

        @Override
        void inlet(int inlet, String selector, Object[] args) {
            if (args.length > 0 && args[0] instanceof Float) {
                value = (Float) args[0];
            }
            if (inlet == 0 && !selector.equals("set")) {
                outlet(0, "float", value);
            }
        }
    }

    /** Stores a symbol: the left inlet sets and outputs it (a bang outputs it), the right sets it. */
    private static final class SymbolBox extends Box {
        private String value;

        SymbolBox(String value) {
            super(1);
            this.value = value;
        }

        @Override
        void inlet(int inlet, String selector, Object[] args) {
            if (selector.equals("symbol") && args.length > 0) {
                value = String.valueOf(args[0]);
            } else if (!selector.equals("bang") && !selector.equals("float") && !selector.equals("list")) {
                value = selector;
            }
            if (inlet == 0) {
                outlet(0, "symbol", value);
            }
        }
    }

    /**
     * A message box: any input sends its content, $1.. taken from the input. Content before the
     * first ';' leaves by the outlet; each "; name message" after it is sent to name.
     */
    private static final class MessageBox extends Box {
        private final List<String> content;

        MessageBox(List<String> content, int dollarZero) {
            super(1);
            this.content = new ArrayList<>();
            for (String atom : content) {
                this.content.add(atom.replace("$0", String.valueOf(dollarZero)));
            }
        }

        @Override
        void inlet(int inlet, String selector, Object[] args) {
            String target = null;
            List<Object> message = new ArrayList<>();
            for (String atom : content) {
                if (atom.equals("\\;") || atom.equals("\\,")) {
                    emit(target, message);
                    message = new ArrayList<>();
                    if (atom.equals("\\;")) {
                        target = "";
                    }
                } else if (target != null && target.isEmpty()) {
                    target = atom;
                } else if (atom.matches("\\$[1-9]")) {
                    int n = atom.charAt(1) - '1';
                    message.add(n < args.length ? args[n] : 0f);
                } else {
                    message.add(parseAtom(atom));
                }
            }
            emit(target, message);
        }

        private void emit(String target, List<Object> message) {
            if (message.isEmpty()) {
                return;
            }
            String selector;
            Object[] args;
            if (message.get(0) instanceof String) {
                selector = (String) message.get(0);
                args = message.subList(1, message.size()).toArray();
            } else {
                selector = message.size() == 1 ? "float" : "list";
                args = message.toArray();
            }
            if (target == null) {
                outlet(0, selector, args);
            } else if (!target.isEmpty()) {
                PdBase.send(target, selector, args);
            }
        }
    }

}
