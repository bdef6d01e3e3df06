/*
 * Spring MVC setup of the REST servlet; Spring calls configureMessageConverters while building
 * request handling, using the injected mapper.
 */
package sygr.pots.bootconfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import com.fasterxml.jackson.databind.ObjectMapper;

import sygr.pots.bootconfig.annotation.RestEndpoint;

/**
 * The REST servlet: the @RestEndpoint classes, with String and JSON (the root context's mapper) converters.
 */
@Configuration
@EnableWebMvc
@ComponentScan(basePackages = "sygr.pots.app.controller", useDefaultFilters = false,
        includeFilters = @ComponentScan.Filter(type = FilterType.ANNOTATION, classes = RestEndpoint.class))
public class RestContext implements WebMvcConfigurer {

    /**
     * Injected by type; as set up in RootContext, Instant values are written as ISO-8601 text, not
     * numbers.
     */
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Adding any converter here replaces Spring's default list, so only these two exist; the
        // String converter comes first so a String return value is written as plain text, not a
        // quoted JSON string.
        converters.add(new StringHttpMessageConverter());
        converters.add(new MappingJackson2HttpMessageConverter(objectMapper));
    }
}
