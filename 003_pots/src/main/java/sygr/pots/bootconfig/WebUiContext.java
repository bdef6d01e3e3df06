package sygr.pots.bootconfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

import sygr.pots.bootconfig.annotation.WebController;

/**
 * The UI servlet: the @WebController classes, the JSP views under WEB-INF/views and file upload.
 */
@Configuration
@EnableWebMvc
@ComponentScan(basePackages = "sygr.pots.app.controller", useDefaultFilters = false,
        includeFilters = @ComponentScan.Filter(type = FilterType.ANNOTATION, classes = WebController.class))
public class WebUiContext {

    /**
     * @return resolves a view name such as "regio/Home" to /WEB-INF/views/regio/Home.jsp
     */
    @Bean
    public ViewResolver viewResolver() {
        InternalResourceViewResolver vr = new InternalResourceViewResolver();
        vr.setPrefix("/WEB-INF/views/");
        vr.setSuffix(".jsp");
        return vr;
    }

    /**
     * @return the resolver for the master data upload (DownloadController)
     */
    @Bean
    public CommonsMultipartResolver multipartResolver() {
        return new CommonsMultipartResolver();
    }
}
