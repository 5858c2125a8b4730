public class SerialCommands {

}
