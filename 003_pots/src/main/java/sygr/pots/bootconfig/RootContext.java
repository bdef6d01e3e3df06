package sygr.pots.bootconfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import sygr.pots.app.SygrPots;
import sygr.pots.app.util.Ident;

/**
 * The root context: one ObjectMapper, the program (SygrPots) built from it, and its Ident,
 * which every controller receives in its constructor. Ident's destroy() (@PreDestroy) runs when the context closes.
 */
@Configuration
public class RootContext {

    /**
     * @return the mapper shared by the program and the REST interface; it reads and writes java.time.Instant
     */
    @Bean
    public ObjectMapper objectMapper() {
        ObjectMapper om = new ObjectMapper();
        om.registerModule(new JavaTimeModule());
        om.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        return om;
    }

    /**
     * @param objectMapper the shared mapper
     * @return the program; creating it starts the system (Ident)
     */
    @Bean
    public SygrPots sygrPots(ObjectMapper objectMapper) {
        return new SygrPots(objectMapper);
    }

    /**
     * @param sygrPots the program
     * @return its Ident
     */
    @Bean
    public Ident ident(SygrPots sygrPots) {
        return sygrPots.ident;
    }
}
